package app.sync;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.download.ServerUrls;
import com.velbevik.workers.BaseWorker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The retry of an upload whose presigned URL was refused, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class PresignedUrlCallbackTest {
    private final MockWebServer server = new MockWebServer();
    private String savedBase;
    private Context context;
    private File file;

    static final class UploadWorker extends BaseWorker {
        UploadWorker(Context context) {
            super(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
        }

        @NonNull
        @Override
        public Result runWork() {
            return Result.success();
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        savedBase = ServerUrls.baseUrl;
        ServerUrls.baseUrl = server.url("/").toString().replaceAll("/$", "");
        context = RuntimeEnvironment.getApplication();
        file = File.createTempFile("entry", ".jpg");
        Files.write(file.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        ServerUrls.baseUrl = savedBase;
        server.shutdown();
        file.delete();
    }

    private Response answer(int code) {
        return new Response.Builder().request(new Request.Builder().url(server.url("/old")).build())
                .protocol(Protocol.HTTP_1_1).code(code).message("").build();
    }

    @Test
    public void aRefusedUploadGetsNewPresignedDataAndUploadsAgain() throws Exception {
        server.enqueue(new MockResponse().setBody(server.url("/upload/2").toString()));
        server.enqueue(new MockResponse());
        new PresignedUrlCallback(new UploadWorker(context), 7, 60, true, context, file.getPath()).onResponse(null, answer(403));

        RecordedRequest presign = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", presign.getMethod());
        assertEquals("/v1/attachments/7/presigned_url?duration=60&protected=true", presign.getPath());
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("PUT /upload/2", upload.getMethod() + " " + upload.getPath());
        assertEquals("picture", upload.getBody().readUtf8());
    }

    @Test
    public void noRetryForOtherAnswersStoppedWorkOrEmptyPresignedData() throws Exception {
        new PresignedUrlCallback(new UploadWorker(context), 7, 60, true, context, file.getPath()).onResponse(null, answer(500));
        UploadWorker stopped = new UploadWorker(context);
        stopped.stop();
        new PresignedUrlCallback(stopped, 7, 60, true, context, file.getPath()).onResponse(null, answer(403));
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody(""));
        new PresignedUrlCallback(new UploadWorker(context), 7, 60, true, context, file.getPath()).onResponse(null, answer(403));
        assertEquals(1, server.getRequestCount());
        Thread.sleep(200);
        assertEquals(1, server.getRequestCount());
    }
}
