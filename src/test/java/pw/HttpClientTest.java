package pw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.download.ServerUrls;

public class HttpClientTest {
    private MockWebServer server;
    private String savedApi;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        savedApi = ServerUrls.API_URL;
        ServerUrls.API_URL = server.url("/api").toString();
    }

    @After
    public void stop() throws Exception {
        ServerUrls.API_URL = savedApi;
        server.shutdown();
    }

    @Test
    public void aBodySentOnlyOnceGoesWithItsHeadersAndIsNotSentAgain() throws Exception {
        server.enqueue(new MockResponse());
        String body = "{\"visit\":" + System.nanoTime() + "}";

        HttpClient.request(-1, body, true, "", null, -1, false, -18, false, false, null,
                Collections.singletonMap("Authorization", "tok"), true, null);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpClient.request(-1, body, true, "", null, -1, false, -18, false, false, null,
                Collections.singletonMap("Authorization", "tok"), true, null);

        assertEquals("POST", request.getMethod());
        assertEquals("/api", request.getPath());
        assertEquals("tok", request.getHeader("Authorization"));
        assertEquals(body, request.getBody().readUtf8());
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }
}
