package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import k8.AsyncResult;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static byte[] zipOf(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void downloadAndUnzipSavesExtractsAndReadsTheInnerFile() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(zipOf("data.json", "{\"a\":1}"))));
        File dest = Files.createTempDirectory("dl").toFile();
        AsyncResult result = FileDownloader.INSTANCE.downloadAndUnzip(server.url("/g/data.json.zip").toString(), dest.getPath());
        assertTrue(result.isSuccess());
        assertEquals("{\"a\":1}", result.data);
        assertTrue(new File(dest, "data.json.zip").exists());
        assertEquals("/g/data.json.zip", server.takeRequest().getPath());
    }

    @Test
    public void plainUrlIsFetchedAsTextAndFailuresLeaveSuccessFalse() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        AsyncResult ok = FileDownloader.INSTANCE.downloadAndUnzip(server.url("/t.txt").toString(), "/unused");
        assertTrue(ok.isSuccess());
        assertEquals("hello", ok.data);
        AsyncResult notFound = FileDownloader.INSTANCE.fetchUrl(server.url("/x").toString(), 1000, null, false, 1000);
        assertFalse(notFound.isSuccess());
        // a zip whose extracted file is missing: saved, unzipped, but no content
        server.enqueue(new MockResponse().setBody(new Buffer().write(zipOf("other.json", "x"))));
        File dest = Files.createTempDirectory("dl").toFile();
        assertFalse(FileDownloader.INSTANCE.downloadAndUnzip(server.url("/a.json.zip").toString(), dest.getPath()).isSuccess());
        // blank url: the fresh result, nothing fetched
        assertFalse(FileDownloader.INSTANCE.downloadAndUnzip(" ", "/unused").isSuccess());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void unreachableServerRecordsTheError() throws Exception {
        String url = server.url("/gone").toString();
        server.shutdown();
        AsyncResult result = FileDownloader.INSTANCE.fetchUrl(url, 500, null, false, 500);
        assertFalse(result.isSuccess());
        assertNotNull(result.error);
    }

    @Test
    public void cancelPendingCallsStopsARunningTaggedCall() throws Exception {
        server.enqueue(new MockResponse().setBody("late").setHeadersDelay(2, TimeUnit.SECONDS));
        String url = server.url("/slow").toString();
        AsyncResult[] out = new AsyncResult[1];
        Thread t = new Thread(() -> out[0] = FileDownloader.INSTANCE.fetchUrl(url, 10000, null, false, 10000));
        t.start();
        server.takeRequest(5, TimeUnit.SECONDS);
        FileDownloader.INSTANCE.cancelPendingCalls();
        t.join(5000);
        assertFalse(out[0].isSuccess());
        assertNotNull(out[0].error);
    }
}
