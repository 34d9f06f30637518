/*
 * Defines a transport-neutral HTTP connection contract. A caller opens a URL with a method, may
 * adjust timeouts and read headers, then executes to get an HttpResponse carrying the status code
 * and a body whose stream is fetched on demand. Cancel aborts a running execution.
 */
package libs.common.net.api;

import java.io.InputStream;
import java.util.Set;

import libs.common.debug.Preconditions;

/**
 * An interface for a generic connection.
 */
public interface Connection {

    void open(String url, HttpMethod method);

    Set<String> getHeaderNames();

    String[] getHeader(String name);

    void setConnectTimeout(long timeout);

    void setReadWriteTimeout(long timeout);

    HttpResponse execute();

    void cancel();

    interface ResponseBody {

        InputStream getStream();
    }

    class HttpResponse {
        private int code;
        private ResponseBody body;

        public HttpResponse(int code, ResponseBody body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public InputStream getStream() {
            // Delegates on every call, so repeated calls return whatever stream the body hands out
            // each time.
            return body.getStream();
        }

    }

    class HttpMethod {
        private String name;

        public HttpMethod(String name) {
            // A null method name is rejected here, before it can reach a transport.
            Preconditions.checkNotNull(name);
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

}
