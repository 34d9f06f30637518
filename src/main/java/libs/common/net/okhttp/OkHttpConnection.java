/*
 * Implements Connection on top of OkHttp. open creates fresh client and request builders, the
 * timeout setters adjust the client builder, and execute builds the client and runs the call
 * synchronously, wrapping the code and body. open must come first, because the builders and
 * headers map only exist after it runs. Every instance shares one static connection pool, so
 * connections can be reused across requests.
 */
package libs.common.net.okhttp;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import libs.common.net.api.Connection;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpConnection implements Connection {
    /**
     * Shared by all instances so that clients built per request still reuse pooled connections.
     */
    private static ConnectionPool connectionPool = new ConnectionPool();

    private URL url;
    private HttpMethod method;
    private Map<String, String> headers;
    private RequestBody requestBody;

    private OkHttpClient.Builder clientBuilder;
    private Request.Builder requestBuilder;
    private Call call;
    private Response response;

    private long connectTimeout;
    private long readWriteTimeout;

    @Override
    public void open(String url, HttpMethod method) {
        try {
            this.url = new URL(url);
            this.method = method;
            // POST and PUT must carry a body; the parameters travel in the URL, so it is empty.
            requestBody = okhttp3.internal.http.HttpMethod.requiresRequestBody(method.getName())
                    ? RequestBody.create(null, new byte[0]) : null;

            headers = new HashMap<String, String>();
            clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectionPool(connectionPool);

            requestBuilder = new Request.Builder();
            // The request uses the raw String argument; the parsed URL field only serves to fail
            // early on a malformed address.
            requestBuilder.url(url);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Set<String> getHeaderNames() {
        return headers.keySet();
    }

    @Override
    public String[] getHeader(String name) {
        // Always returns a one-element array; for an unknown name that element is null.
        return new String[] {headers.get(name)};
    }

    @Override
    public void setConnectTimeout(long timeout) {
        this.connectTimeout = timeout;
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setReadWriteTimeout(long timeout) {
        this.readWriteTimeout = timeout;
        // One value drives both the read and write timeouts, in milliseconds.
        clientBuilder.readTimeout(readWriteTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(readWriteTimeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public HttpResponse execute() {
        try {
            // The method is applied only at execution time; for GET and DELETE the body is null.
            requestBuilder.method(method.getName(), requestBody);
            call = clientBuilder.build().newCall(requestBuilder.build());
            response = call.execute();
            return new HttpResponse(response.code(), new OkHttpBody(response));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void cancel() {
        // Does nothing before execute has created a call, or when the call is already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions such as
        // IOException or MalformedURLException pass through without being declared or wrapped.
        throw (T) t;
    }

    private class OkHttpBody implements ResponseBody {
        private Response response;

        public OkHttpBody(Response response) {
            this.response = response;
        }

        @Override
        public InputStream getStream() {
            // Each call asks the OkHttp body for its byte stream; closing that stream releases the
            // response.
            return response.body().byteStream();
        }
    }

}
