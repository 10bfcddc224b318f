package cards;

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

/** The sign-up by e-mail of the account tasks (ActivityBackgroundTask kind 0) against a local server. */
@RunWith(RobolectricTestRunner.class)
public class CardStylerSignUpTest {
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
    public void signUpPostsTheEmailAndGivesTheServersCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));
        assertEquals(200, (int) CardStyler.register(context, "new@b.example"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/travelers", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("new@b.example"));

        server.enqueue(new MockResponse().setResponseCode(409));
        assertEquals(409, (int) CardStyler.register(context, "new@b.example"));
    }

    @Test
    public void signUpGivesMinusOneWhenNoServerAnswers() throws Exception {
        server.shutdown();
        assertEquals(-1, (int) CardStyler.register(context, "new@b.example"));
    }
}
