package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.MimeTypeMap;

import app.download.ServerUrls;
import app.travel.support.TravelSupport;

import java.io.File;
import java.nio.file.Files;

import net.ApiResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import util.LocaleHelper;

/** The travel API, attachments and the HTTP wrappers against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TravelApiTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private String base, savedBase, savedApi, savedCms;

    @Before
    public void startServer() throws Exception {
        File dir = folder.newFolder();
        Files.write(new File(dir, "state.json").toPath(), ("{\"travelers\":[{\"id\":7,\"token\":\"tok-7\",\"itineraries\":[{\"id\":3}]}],"
                + "\"voyages\":[{\"id\":41,\"name\":\"Fjords\"}],\"collections\":{\"/v1/travelers/7/guides\":[{\"id\":41}],"
                + "\"/v1/trips/5/attachments\":[{\"id\":31,\"file\":\"/docs/a.pdf\"}]}}").getBytes("UTF-8"));
        new File(dir, "files/docs").mkdirs();
        Files.write(new File(dir, "files/docs/a.pdf").toPath(), "%PDF".getBytes("UTF-8"));
        server = new StubServer(dir);
        savedBase = ServerUrls.baseUrl;
        savedApi = ServerUrls.API_URL;
        savedCms = ServerUrls.CMS_HOST;
        base = "http://127.0.0.1:" + server.start(0);
        ServerUrls.baseUrl = base;
        ServerUrls.API_URL = base + "/api";
        ServerUrls.CMS_HOST = "cms.example";
        System.setProperty("guides.server", base);
    }

    @After
    public void stopServer() {
        ServerUrls.baseUrl = savedBase;
        ServerUrls.API_URL = savedApi;
        ServerUrls.CMS_HOST = savedCms;
        System.clearProperty("guides.server");
        server.stop();
    }

    private void signIn(String token) {
        context.getSharedPreferences(com.velbevik.view.BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).edit()
                .putString(LocaleHelper.KEY_TOKEN, token).commit();
    }

    @Test
    public void voyageVoyagesAndItineraries() throws Exception {
        signIn("tok-7");
        ApiResponse voyage = TravelApi.getVoyage(41, null, null, context);
        assertEquals(200, voyage.status);
        assertEquals("Fjords", new JSONObject((String) voyage.body).getJSONObject("voyage").getString("name"));
        ApiResponse voyages = TravelApi.getVoyages(context);
        assertEquals(41, new JSONObject((String) voyages.body).getJSONArray("voyages").getJSONObject(0).getInt("id"));
        settings.AppSettings.getInstance(context).getWritableDatabase() // opened by the screens before
                .execSQL("CREATE TABLE IF NOT EXISTS ZGUIDE (ZIDMTRIP INTEGER, ZNAME TEXT, ZSKU TEXT, ZGUIDETYPE TEXT)");
        assertEquals(3, TravelApi.getItineraries(context).getJSONArray("itineraries").getJSONObject(0).getInt("id"));

        signIn("tok-gone");
        assertEquals(203, TravelApi.getItineraries(context).getInt("result"));
        signIn("");
        server.stop(); // a request sent now would fail, not answer 203
        assertEquals(203, TravelApi.getVoyage(41, null, null, context).status);
        assertEquals(203, TravelApi.getVoyages(context).status);
    }

    @Test
    public void attachmentDownloadAndDocumentUpload() throws Exception {
        signIn("tok-7");
        String stored = base + "/docs/a.pdf?expires=" + (System.currentTimeMillis() / 1000 + 600);
        assertEquals(stored, AttachmentApi.downloadAttachment(31, stored, "tok-7", false, context).body);
        assertEquals(base + "/docs/a.pdf", AttachmentApi.downloadAttachment(31, base + "/docs/a.pdf?expires=1", "tok-7", false, context).body);
        assertEquals(base + "/docs/a.pdf", AttachmentApi.downloadAttachment(31, "", "tok-7", false, context).body);

        File pdf = folder.newFile("visa.pdf");
        Files.write(pdf.toPath(), "%PDF".getBytes("UTF-8"));
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        assertTrue(ApiResponse.isSuccessful(AttachmentApi.uploadDocument(5, "Visa", pdf, context)));
        ApiResponse list = TravelSupport.sendPost("GET", base + "/5/documents", "tok-7", "", true, context);
        assertTrue(((String) list.body).contains("Visa"));
        ApiResponse unknown = AttachmentApi.uploadDocument(5, "Notes", folder.newFile("notes"), context);
        assertEquals(-490, unknown.status);
        assertEquals("notes", unknown.body);
    }

    @Test
    public void wrappersTellFailureFromOffline() {
        server.stop();
        assertEquals(506, TravelSupport.sendPost("GET", base + "/x", "tok-7", "", true, context).status);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(505, TravelSupport.sendPost("GET", base + "/x", "tok-7", "", true, context).status);
        assertEquals(505, TravelSupport.fetchWithParams(context, base + "/api/get_voyage", "x").status);
    }
}
