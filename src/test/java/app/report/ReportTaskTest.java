package app.report;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.ServerUrls;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A report on a place is posted to the server; an unreachable server gives -1. */
@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {
    private final MockWebServer server = new MockWebServer();
    private String savedBase;

    @Before
    public void setUp() throws Exception {
        server.start();
        savedBase = ServerUrls.baseUrl;
        ServerUrls.baseUrl = server.url("/").toString().replaceAll("/$", "");
    }

    @After
    public void tearDown() throws Exception {
        ServerUrls.baseUrl = savedBase;
        server.shutdown();
    }

    @Test
    public void reportIsPostedAndUnreachableServerGivesMinusOne() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201));
        assertEquals(201, new ReportTask(RuntimeEnvironment.getApplication(), 3, 42, "poi closed", null).send());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/pois/42/reports", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("poi closed", body.getString("reason"));
        assertEquals(3, body.getInt("reason_id"));

        server.shutdown();
        assertEquals(-1, new ReportTask(RuntimeEnvironment.getApplication(), 3, 42, "poi closed", null).send());
    }
}
