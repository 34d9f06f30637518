/*
 * Exercises HttpTask over OkHttpConnection against an in-process com.sun.net.httpserver server.
 * The cases are a GET and a POST that succeed, a 404, a refused connection after the server stops,
 * and a cancel while a request is held open. GetTask fixes message type 77 and copies the body
 * into the result Message, whose arg1 and arg2 carry the outcome codes checked. The two latches
 * coordinate the /slow handler with the cancel test.
 */
package libs.common.net;

import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import libs.common.TestApplication;
import libs.common.net.api.Connection;
import libs.common.net.okhttp.OkHttpConnection;
import libs.common.net.task.HttpTask;
import libs.common.request.RequestService;
import okhttp3.ConnectionPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * HttpTask over OkHttpConnection against a server on this machine's loopback address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HttpTaskTest {
    private HttpServer server;
    /**
     * Counted down when /slow is entered, telling the cancel test that the request has reached the
     * server.
     */
    private final CountDownLatch slowReached = new CountDownLatch(1);
    /**
     * Holds the /slow handler until it is counted down or five seconds pass; stopServer counts it
     * down so a waiting handler can finish.
     */
    private final CountDownLatch releaseSlow = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rates", exchange -> {
            // Echoes the raw, still-encoded query, so tests can check the encoding exactly.
            byte[] body = ("{\"q\":\"" + exchange.getRequestURI().getRawQuery() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "no such page".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/slow", exchange -> {
            slowReached.countDown();
            try {
                releaseSlow.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        releaseSlow.countDown();
        server.stop(0);
    }

    private class GetTask extends HttpTask {
        private final String url;
        Connection.HttpMethod method = GET;
        String response;

        GetTask(String url) {
            // 77 becomes the result's what and is the type the cancel test listens on.
            super(77);
            this.url = url;
        }

        @Override
        protected String getBaseUrl() {
            return url;
        }

        @Override
        protected Connection.HttpMethod getMethod() {
            return method;
        }

        @Override
        protected void onResponse(String response, Message msg) {
            this.response = response;
            // Setting obj here is how the body shows up in the Message that perform() returns.
            msg.obj = response;
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void successDeliversTheBodyWithEncodedParameters() {
        GetTask task = new GetTask(base() + "/rates");
        task.addParam("base", "US D&");

        Message msg = task.perform();

        assertEquals(77, msg.what);
        assertEquals(0, msg.arg1);
        // "US D&" arrives form-encoded, the space as + and the ampersand as %26, so it cannot
        // split the query.
        assertEquals("{\"q\":\"base=US+D%26\"}", msg.obj);
        assertTrue(task.isFinished());

        // A POST sends its parameters the same way
        GetTask post = new GetTask(base() + "/rates");
        post.method = HttpTask.POST;
        post.addParam("base", "EUR");
        // The handler echoes only the URL query, so this shows the POST parameter travelling in
        // the URL.
        assertEquals("{\"q\":\"base=EUR\"}", post.perform().obj);
    }

    @Test
    public void refusedStatusCodeAndIoErrorAreReportedInArgs() throws Exception {
        Message refused = new GetTask(base() + "/missing").perform();
        assertEquals(-4, refused.arg1);
        assertEquals(404, refused.arg2);
        // The refused answer's connection is given back to the pool
        Field poolField = OkHttpConnection.class.getDeclaredField("connectionPool");
        poolField.setAccessible(true);
        // get(null) reads the static pool; equal total and idle counts mean the 404 response holds
        // no connection.
        ConnectionPool pool = (ConnectionPool) poolField.get(null);
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());

        int port = server.getAddress().getPort();
        // Stopping the server before reusing its port makes the connection fail, reported as arg1
        // -2 with the IOException in obj.
        server.stop(0);
        Message broken = new GetTask("http://127.0.0.1:" + port + "/rates").perform();
        assertEquals(-2, broken.arg1);
        assertTrue(broken.obj instanceof java.io.IOException);
    }

    @Test
    public void aTaskCancelledWhileConnectedReachesNoListener() throws Exception {
        RequestService bus = new RequestService(1);
        List<Message> received = new ArrayList<>();
        bus.addListener(77, (task, msg) -> received.add(msg));
        GetTask task = new GetTask(base() + "/slow");

        Future<?> result = bus.submit(task);
        // Cancelling only after the handler is reached makes the cancel hit a request that is
        // already connected.
        slowReached.await(5, TimeUnit.SECONDS);
        task.cancel();
        // Waits for the task to finish, so the status and listener checks see its final state.
        result.get(5, TimeUnit.SECONDS);

        assertEquals(-100, task.getStatus());
        assertNull(task.response);
        assertTrue(received.isEmpty());
    }
}
