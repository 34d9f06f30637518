/*
 * Runs a single HTTP request as a NetworkTask. Subclasses supply the base URL, the method and
 * onResponse. process marks the connecting status and calls send, which appends the encoded
 * parameters, opens and configures the connection, logs, executes and either rejects the status
 * code or returns the body stream. handleStream then reads the whole stream into a string via
 * readBytes, which polls the cancelled status between reads. cancel sets that status and also
 * aborts the connection's call.
 */
package libs.common.net.task;

import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import libs.common.debug.Logger;
import libs.common.debug.Logger.LogCategory;
import libs.common.debug.Preconditions;
import libs.common.net.api.Connection;
import libs.common.net.error.CancelledException;
import libs.common.net.error.ResponseCodeException;
import libs.common.net.okhttp.OkHttpConnection;
import libs.common.support.Encoding;
import libs.common.util.ErrorMessages;

/**
 * A network task specific to HTTP.
 * Responses are strings.
 */
public abstract class HttpTask extends NetworkTask {
    /**
     * Shared method constants, meant to be returned from getMethod.
     */
    public static final Connection.HttpMethod GET = new Connection.HttpMethod("GET");

    public static final Connection.HttpMethod POST = new Connection.HttpMethod("POST");

    public static final Connection.HttpMethod PUT = new Connection.HttpMethod("PUT");

    public static final Connection.HttpMethod DELETE = new Connection.HttpMethod("DELETE");


    private int responseCode;

    /**
     * This runs during field initialization, before any subclass constructor body, so an
     * overriding createConnection cannot rely on subclass fields set in the constructor.
     */
    protected Connection connection = createConnection();

    /**
     * HashMap keeps no insertion order, so query parameters may appear in any order.
     */
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * Milliseconds: 15 * 1000 gives 15000 ms, passed unchanged to the connection.
     */
    private long connectTimeout = 15 * 1000;
    private long readTimeout = 15 * 1000;

    public HttpTask(int what) {
        super(what);
    }

    @Override
    public LogCategory getLogLevel() {
        return LogCategory.network;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    protected abstract String getBaseUrl();

    /**
     * A repeated name replaces the earlier value.
     */
    public void addParam(final String name, final String value) {
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(value);
        params.put(name, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    protected String buildUrl(String base) {
        // Add the query string, if we have one
        String query = "";
        final Map<String, String> params = getParams();
        if (!params.isEmpty()) {
            boolean first = !base.contains("?");

            for (String param : params.keySet()) {
                if (first) {
                    query += "?";
                    first = false;
                } else {
                    query += "&";
                }

                // Only the value is encoded; the name is appended as given.
                query += param + "=" + Encoding.UrlEncoder.encode(params.get(param));
            }
        }

        return base + query;
    }

    public String getUrl() {
        return buildUrl(getBaseUrl());
    }

    public boolean shouldLogHeaders() {
        return true;
    }

    public boolean shouldLogUrl() {
        return true;
    }

    public boolean shouldLogResponse() {
        return true;
    }

    /**
     * Hook for subclasses, called after open and the timeouts are set but before headers are
     * logged and the request runs.
     */
    public void onConfigure(Connection connection) {
    }

    protected InputStream send() {
        try {
            final String url = getUrl();

            if (shouldLogUrl()) {
                Logger.getInstance().info(getLogLevel(), getTag(), "[" +
                        ErrorMessages.getEventName(this.getWhat()) + "] Request Url: " + url);
            }

            // open must precede the timeout setters, because the connection creates its builders
            // there.
            connection.open(url, getMethod());
            connection.setConnectTimeout(getConnectTimeout());
            connection.setReadWriteTimeout(getReadTimeout());

            onConfigure(connection);

            if (shouldLogHeaders()) {
                Logger.getInstance().info(getLogLevel(), getTag(), "[" +
                        ErrorMessages.getEventName(this.getWhat()) + "] Headers: " + url);
                for (String name : connection.getHeaderNames()) {
                    for (String val : connection.getHeader(name)) {
                        Logger.getInstance().info(getLogLevel(), getTag(), "[" +
                                ErrorMessages.getEventName(this.getWhat()) + "]\t" +
                                name + ":" + val);
                    }
                }
            }

            // Blocks until the response status is available, or until a cancel aborts the call.
            Connection.HttpResponse response = connection.execute();

            responseCode = response.getCode();

            if (shouldLogResponse()) {
                Logger.getInstance().info(getLogLevel(), getTag(), "[" +
                        ErrorMessages.getEventName(this.getWhat()) + "] Response Code: " + responseCode);
            }

            // First verify that the code isn't 404, 500, etc
            if (!isSuccessCode(responseCode)) {
                // The body is not returned for rejected codes, so it is closed here, and
                // handleError reports the code in arg2.
                response.getStream().close();
                throw new ResponseCodeException(responseCode);
            }

            return response.getStream();
        } catch (Throwable t) {
            // Rethrown unchanged so that perform's handleError sees the original type, for example
            // an IOException as -2 or a ResponseCodeException as -4.
            throw sneakyThrow(t);
        }
    }

    protected boolean isSuccessCode(int code) {
        // Only 200 and 204 pass; 201 or 304, for instance, become a ResponseCodeException unless a
        // subclass overrides this.
        return code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT;
    }

    protected abstract Connection.HttpMethod getMethod();

    protected abstract void onResponse(String response, Message msg);

    @Override
    protected void process(Message msg) {

        // 210: connecting
        setStatus(210);
        // Kept outside the try, because if send throws there is no stream to close.
        InputStream in = send();

        try {
            // 220: connected, reading the response
            setStatus(220);

            handleStream(in, msg);
        } finally {
            try {
                // Runs even when handleStream or onResponse throws or the task is cancelled; a
                // failing close is only logged.
                in.close();
            } catch (IOException ex) {
                Logger.getInstance().error(getLogLevel(), getTag(), "Exception: ", ex);
            }
        }
    }

    protected void handleStream(InputStream stream, Message msg) {

        byte[] bytes = readBytes(stream, 1024);
        // Decoded with the platform default charset; a 204 reply yields an empty string.
        String response = new String(bytes);

        onResponse(response, msg);
    }

    protected byte[] readBytes(InputStream stream, int bufferSize) {
        try {
            byte[] buffer = new byte[bufferSize];

            final ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Stop reading as soon as the task is cancelled (-100)
            int count;
            // The status is tested before each read, so no further read starts once the task is
            // cancelled.
            while (getStatus() != -100 && (count = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }

            if (getStatus() == -100) {
                // Partial data is discarded; handleError maps this exception to -9.
                throw new CancelledException();
            } else {
                return baos.toByteArray();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    protected Connection createConnection() {
        // Called once per task, at construction; override to supply another Connection
        // implementation.
        return new OkHttpConnection();
    }

    @Override
    public void cancel() {
        // The status is set first so the read loop stops, then the connection's call is aborted in
        // case a read or execute is blocked.
        super.cancel();
        connection.cancel();
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Lets checked exceptions escape methods that declare none, as in OkHttpConnection.
        throw (T) t;
    }
}
