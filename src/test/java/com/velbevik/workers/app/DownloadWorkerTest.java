package com.velbevik.workers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velbevik.workers.BaseWorker;
import data.TripDatabase;
import work.WorkDataBuilder;
import download.StoragePaths;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadWorkerTest {
    private MockWebServer server;
    private Application app;

    private static byte[] zip(String name, String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The guide server: every file of every guide, except paris's guide data. */
    private static final class GuideServer extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            if (path.equals("/guides/paris/guide.zip")) {
                return new MockResponse().setResponseCode(404);
            }
            if (path.endsWith("/product.json")) {
                return new MockResponse().setBody("{\"name\":\"guide\"}");
            }
            String file = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
            String entry = file.equals("index") ? "index.json" : file.equals("tripitems") ? "items.json"
                    : file.equals("guide") ? "places.json" : file.equals("database") ? "guides.sqlite" : file + ".dat";
            String text = file.equals("index") ? "{\"liveinfo\":false,\"metro\":true}"
                    : file.equals("tripitems") ? "[{\"id\":1,\"name\":\"Colosseum tour\"}]"
                    : file.equals("guide") ? "[\"Colosseum\"]" : file.equals("database") ? "" : "data";
            return new MockResponse().setBody(new Buffer().write(zip(entry, text)));
        }
    }

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.setDispatcher(new GuideServer());
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("guides.server", server.url("/").toString());
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        com.velbevik.view.travel.TripActivityTest.installDatabase(app);
        SQLiteDatabase db = TripDatabase.get(app).getWritableDatabase();
        db.execSQL("INSERT INTO ZVOYAGE (ZIDMTRIP) VALUES (5)");
        db.execSQL("INSERT INTO ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN) VALUES (5, 1)");
        db.execSQL("INSERT INTO ZTI_DESTINATION (ZID, ZVOYAGEID, ZGUIDESKU, ZGUIDEID, ZSTARTDATE, ZHASDOWNLOAD) VALUES (10, 5, 'rome', 3, 100, 1)");
        db.execSQL("INSERT INTO ZTI_DESTINATION (ZID, ZVOYAGEID, ZGUIDESKU, ZGUIDEID, ZSTARTDATE, ZHASDOWNLOAD) VALUES (11, 5, 'paris', 4, 200, 1)");
        db.execSQL("INSERT INTO ZCONTENTLANGUAGE VALUES ('rome', 'it')");
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("guides.server");
        server.shutdown();
    }

    private WorkInfo download(String sku) throws Exception {
        return run(sku, DownloadWorker.buildInputData(-20, sku, false, false, false));
    }

    private WorkInfo run(String sku, WorkDataBuilder input) throws Exception {
        OneTimeWorkRequest request = BaseWorker.buildRequest(2020, true, DownloadWorker.class, input);
        WorkManager.getInstance(app).enqueueUniqueWork(BaseWorker.getUniqueWorkName(app, DownloadWorker.class, sku),
                ExistingWorkPolicy.KEEP, request);
        return ended(app, request.getId());
    }

    /** The work's end: WorkManager starts its workers from the main thread, which turns until the work is done. */
    public static WorkInfo ended(Context context, java.util.UUID id) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(id).get();
            if (info != null && info.getState().isFinished()) {
                return info;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the work did not end");
    }

    private String lastPath() throws Exception {
        String path = null;
        for (RecordedRequest r; (r = server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS)) != null; ) {
            path = r.getPath();
        }
        return path;
    }

    private int[] state(String sku) {
        try (Cursor c = TripDatabase.get(app).query("SELECT ZDOWNLOADSTATUS, ZDOWNLOADPROGRESS FROM ZTI_DESTINATION WHERE ZGUIDESKU = ?", new String[] {sku})) {
            c.moveToFirst();
            return new int[] {c.getInt(0), c.getInt(1)};
        }
    }

    @Test
    public void downloadsEveryStepInOrderThenAFailedStepEndsInTheErrorMode() throws Exception {
        // the add-on gate: a blocked add-on ends an automatic run before anything is fetched
        TripDatabase.get(app).getWritableDatabase().execSQL("INSERT INTO ZADDON (ZID, ZSTATE, ZACTIVE, ZBLOCKED) VALUES (1, 1, 1, 1)");
        WorkDataBuilder automatic = new WorkDataBuilder(1);
        automatic.values.put("auto_verify", true);
        assertEquals(122, run("auto", automatic).getOutputData().getInt("KEY_MODE", -1));
        assertEquals(0, server.getRequestCount());
        TripDatabase.get(app).getWritableDatabase().execSQL("DELETE FROM ZADDON");

        WorkInfo rome = download("rome");
        assertEquals(WorkInfo.State.SUCCEEDED, rome.getState());
        assertEquals(122, rome.getOutputData().getInt("KEY_MODE", -1));
        assertEquals(10, state("rome")[0]);
        assertEquals(100, state("rome")[1]);
        String[] order = {"/guides/tripmasters_guides/database.zip", "/guides/rome/index.zip",
                "/guides/tripmasters_guides/texts_it.zip", "/guides/tripmasters_guides/audio_it.zip",
                "/guides/tripmasters_guides/images_it.zip", "/guides/tripmasters_guides/content.zip",
                "/guides/rome/content.zip", "/guides/rome/product.json", "/guides/tripmasters_guides/tripitems.zip",
                "/maplibre_maps/20240930/world.zip", "/guides/rome/guide.zip", "/guides/rome/metro.zip",
                "/guides/rome/media.zip", "/guides/rome/pictures.zip"};
        for (String path : order) {
            assertEquals(path, server.takeRequest().getPath());
        }
        assertTrue(new File(StoragePaths.of(app).getMapsDir(), "world.dat").exists());
        assertTrue(new File(StoragePaths.of(app).productFile).exists());

        // paris: the shared files (database, trip items, maps) are there, so its progress stays at
        // its index (step 3, 21 %) when its guide data fails
        WorkInfo paris = download("paris");
        assertEquals(121, paris.getOutputData().getInt("KEY_MODE", -1));
        assertEquals(1, state("paris")[0]);
        assertEquals(21, state("paris")[1]);
        assertEquals("/guides/paris/guide.zip", lastPath());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
