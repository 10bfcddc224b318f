package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.download.ServerUrls;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forgotten-password request against a local server. */
@RunWith(RobolectricTestRunner.class)
public class CardStylerTest {
    private final MockWebServer server = new MockWebServer();
    private String savedBase;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.start();
        savedBase = ServerUrls.baseUrl;
        ServerUrls.baseUrl = server.url("/").toString().replaceAll("/$", "");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        ServerUrls.baseUrl = savedBase;
        server.shutdown();
    }

    @Test
    public void passwordResetPostsTheEmailAndGivesTheServersCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));
        assertEquals(200, CardStyler.requestPasswordReset(context, "a@b.example"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/user/request_user_password_reset", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("a@b.example"));

        server.enqueue(new MockResponse().setResponseCode(404));
        assertEquals(404, CardStyler.requestPasswordReset(context, "x@b.example"));
    }

    @Test
    public void passwordResetGivesMinusOneWhenNoServerAnswers() throws Exception {
        server.shutdown();
        assertEquals(-1, CardStyler.requestPasswordReset(context, "a@b.example"));
    }
}
