/*
 * Tests the tag requests against a local HTTP server that echoes each request's path,
 * Authorization header and body back as JSON. The callback queues each exception and result pair,
 * and assertSent takes one pair and matches it against the expected signed form body. The server
 * is kept in a static field, so it is created once and then reused.
 */
package com.zalsabex.sdk.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;

import com.ixtefen.android.gpns.utility.DeviceUtil;
import com.ixtefen.network.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagRequestTest {
    private static HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    /**
     * Callbacks arrive on the client's worker thread, so a blocking queue hands the answers over
     * to the test thread.
     */
    private final AsyncHttpClient.JSONObjectCallback callback = (e, result) -> answers.add(new Object[] {e, result});

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Answers with what it received.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String seen = exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                        + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                byte[] body = ("{\"seen\":" + JSONObject.quote(seen) + "}").getBytes(UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        // The property is set before every test because the unreachable-server test points it at a
        // closed port.
        System.setProperty("zalsabex.server", "http://localhost:" + server.getAddress().getPort());
    }

    private void assertSent(String path) throws Exception {
        // poll gives null after 10 seconds without an answer, so a missing reply fails here with a
        // NullPointerException.
        Object[] answer = answers.poll(10, TimeUnit.SECONDS);
        assertNull(answer[0]);
        String seen = ((JSONObject) answer[1]).getString("seen");
        // The expected body order is app_id, timestamp, nonce, device_id, tags, where %2C is the
        // encoded comma. The header must be Signature followed by 64 hex digits, and passing seen
        // as the message shows it when the match fails.
        assertTrue(seen, seen.matches(path + " Signature [0-9a-f]{64} app_id=app&timestamp=\\d+&nonce=[^&]+&device_id="
                + DeviceUtil.generateDeviceId(context) + "&tags=news%2Csport"));
    }

    @Test
    public void setTagsPostsSignedParams() throws Exception {
        new SetTagRequest(context, "app", "news,sport", "key").send(callback);
        assertSent("/tag/set");
    }

    @Test
    public void deleteTagsPostsSignedParams() throws Exception {
        new DeleteTagRequest(context, "app", "news,sport", "key").send(callback);
        assertSent("/tag/delete");
    }

    @Test
    public void unreachableServerReachesCallbackAsException() throws Exception {
        // Binding a socket and then closing it frees a port that nothing listens on. The
        // connection is refused, so the callback gets the exception and a null result.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("zalsabex.server", "http://localhost:" + closed.getLocalPort());
        new SetTagRequest(context, "app", "news", "key").send(callback);
        Object[] answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer[0]);
        assertNull(answer[1]);
    }
}
