package guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import app.util.Curve;
import database.QueryBuilder;
import java.io.File;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.AppStorage;
import utils.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class GuidesCacheLoaderTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("guides.server", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("guides.server");
        server.shutdown();
    }

    @Test
    public void guideListDownloadsTheConfigTwiceAndStopsAtTheLock() throws Exception {
        StringUtils.writeFile(AppStorage.getInstance(app).configPath, "stale");
        server.enqueue(new MockResponse().setBody("U29tZSBkb3dubG9hZGVkIGNvbmZpZ3VyYXRpb24gdGV4dCwgbG9ja2Vk"));
        server.enqueue(new MockResponse().setBody("U29tZSBkb3dubG9hZGVkIGNvbmZpZ3VyYXRpb24gdGV4dCwgbG9ja2Vk"));
        // refresh deletes the stored file; the downloads are tried twice, then the asset
        List<?> list = (List<?>) new GuidesCacheLoader(app).load(app, Boolean.TRUE);
        assertTrue(list.isEmpty());
        assertEquals(2, server.getRequestCount());
        assertEquals("/tripmasters_guides/in_app/inAppConfig.dat", server.takeRequest().getPath());
        // the downloaded text is kept as the stored configuration
        assertEquals("U29tZSBkb3dubG9hZGVkIGNvbmZpZ3VyYXRpb24gdGV4dCwgbG9ja2Vk",
                StringUtils.readFile(AppStorage.getInstance(app).configPath));
    }

    @Test
    public void blankDownloadsAreRetriedAndNotStoredAndOfflineSkipsTheDownload() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setBody(" "));
        assertTrue(Curve.loadItemList(app, "tripmasters_guides", true).isEmpty());
        assertEquals(2, server.getRequestCount());
        assertFalse(new File(AppStorage.getInstance(app).configPath).exists());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(Curve.loadItemList(app, "tripmasters_guides", false).isEmpty());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void errorMessagesNameTheSupportAddressAndAreEmptyWithoutContext() {
        assertEquals("", Curve.getApplicationErrorMessage(null));
        assertEquals("", Curve.getConnectionErrorMessage(null));
        assertTrue(Curve.getApplicationErrorMessage(app).startsWith("Application error."));
        assertTrue(Curve.getConnectionErrorMessage(app).contains("support@app.example"));
    }

    @Test
    public void stationNamesAreReadForTheSelectedGuidesCity() {
        SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("create table zguide (Z_PK integer primary key, ZSKU text, ZISSELECTED integer, ZPARENT integer)");
        db.execSQL("create table zcity (Z_PK integer primary key, ZGUIDE integer, ZIDMTRIP integer)");
        db.execSQL("create table zstationname (Z_PK integer primary key, ZCITY integer, ZKEY text, ZNAME text)");
        db.execSQL("insert into zguide values (1, 'rome', 1, 0)");
        db.execSQL("insert into zcity values (1, 1, 77)");
        db.execSQL("insert into zstationname values (5, 77, '12', 'Termini')");
        QueryBuilder q = database.AppSettings.load(app);
        assertEquals("Termini", Curve.Companion.queryStationName(12, q));
        assertEquals("", Curve.Companion.queryStationName(13, q));
        assertTrue(Curve.Companion.hasStationName("rome", q));
        assertFalse(Curve.Companion.hasStationName("paris", q));
    }
}
