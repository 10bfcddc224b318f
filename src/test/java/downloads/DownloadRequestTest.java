package downloads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A streamed document opens in the device's player, at the presigned URL that the server gives. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRequestTest {
    private final MockWebServer server = new MockWebServer();
    private String savedBase;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        savedBase = ServerUrls.baseUrl;
        ServerUrls.baseUrl = server.url("/").toString().replaceAll("/$", "");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        ServerUrls.baseUrl = savedBase;
        server.shutdown();
    }

    @Test
    public void anAttachmentPlaysAtItsFreshPresignedUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("https://files.example/clip.mp4?sig=1"));

        new DownloadRequest(12, "https://files.example/old.mp4", false, activity).run();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/attachments/12/presigned_url?duration=-1&protected=false", request.getPath());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://files.example/clip.mp4?sig=1", started.getDataString());
        assertEquals("video/*", started.getType());
    }

    @Test
    public void aRefusedPresignedUrlKeepsTheGivenUrl() {
        server.enqueue(new MockResponse().setResponseCode(500));

        new DownloadRequest(12, "https://files.example/old.mp4", false, activity).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://files.example/old.mp4", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
