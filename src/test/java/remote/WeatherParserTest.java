package remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import response.ApiResponse;

/** The sign-in request against a local server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {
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
    public void loginPostsTheEmailAndPasswordAndGivesTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{\"auth_data\":{}}"));
        ApiResponse r = WeatherParser.login(context, "a@b.example", "secret12");
        assertEquals(200, r.status);
        assertEquals("{\"auth_data\":{}}", r.body);
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/travelers/login", request.getPath());
        String sent = request.getBody().readUtf8();
        assertTrue(sent.contains("a@b.example") && sent.contains("secret12"));
    }

    @Test
    public void loginGivesNullWhenNoServerAnswers() throws Exception {
        server.shutdown();
        assertNull(WeatherParser.login(context, "a@b.example", "secret12"));
    }
}
