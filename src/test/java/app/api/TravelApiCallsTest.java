package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.download.ServerUrls;
import app.travel.support.TravelSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.ApiResponse;

import org.json.JSONArray;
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

/** The CMS calls, the journal and traveler calls of the travel API against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TravelApiCallsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private File dir;
    private String base, savedCms, savedApi;

    @Before
    public void startServer() throws Exception {
        dir = folder.newFolder();
        Files.write(new File(dir, "state.json").toPath(), ("{\"travelers\":[{\"id\":7,\"token\":\"tok-7\",\"favorites\":[{\"poi_id\":9}]}],\"voyages\":[{\"id\":41}],\"collections\":{"
                + "\"/5/expenses\":[{\"id\":1,\"amount\":12}],\"/5/activities\":[{\"id\":2}],\"/5/transports\":[{\"id\":3}],"
                + "\"/v1/travelers/7/guides\":[{\"id\":41}]}}").getBytes(StandardCharsets.UTF_8));
        new File(dir, "files/v1/guides/41/segments/Flight/3").mkdirs();
        Files.write(new File(dir, "files/v1/guides/41/segments/Flight/3/vcc").toPath(), "{\"card\":\"4111\"}".getBytes(StandardCharsets.UTF_8));
        server = new StubServer(dir);
        base = "http://127.0.0.1:" + server.start(0);
        System.setProperty(ServerUrls.SETTING, base);
        savedCms = ServerUrls.CMS_HOST;
        savedApi = ServerUrls.API_URL;
        ServerUrls.CMS_HOST = "cms.example"; // a host that the setting sends to the stub server
        start.SignedIn.as(context, 7, "tok-7", "Ann", "Rossi");
    }

    @After
    public void stopServer() {
        ServerUrls.API_URL = savedApi;
        ServerUrls.CMS_HOST = savedCms;
        System.clearProperty(ServerUrls.SETTING);
        server.stop();
    }

    private JSONArray list(String path, String name) throws Exception {
        return new JSONObject((String) TravelSupport.sendPost("GET", base + path, "tok-7", "", true, context).body).getJSONArray(name);
    }

    @Test
    public void cmsCalls() throws Exception {
        assertEquals(12, new JSONObject((String) TravelApi.getExpenses(5, context).body).getJSONArray("expenses").getJSONObject(0).getInt("amount"));
        assertTrue(ApiResponse.isSuccessful(TravelApi.deleteActivity(5, context, 2)));
        assertEquals(0, list("/5/activities", "activities").length());
        assertTrue(ApiResponse.isSuccessful(TravelApi.updateTransport(5, 3, new JSONObject().put("company", "Ferry"), context)));
        assertEquals("Ferry", list("/5/transports", "transports").getJSONObject(0).getString("company"));
        assertNull(TravelApi.deleteTransport(5, context, 0)); // no transport id: nothing is sent
        assertTrue(ApiResponse.isSuccessful(TravelApi.deleteTransport(5, context, 3)));
        assertEquals(0, list("/5/transports", "transports").length());
    }

    @Test
    public void journalAndTravelerCalls() throws Exception {
        ApiResponse created = TravelApi.createJournal(new JSONObject().put("title", "Rome").put("guide_id", 41), context);
        int id = new JSONObject((String) created.body).getInt("id");
        assertTrue(ApiResponse.isSuccessful(TravelApi.updateJournal(id, context, new JSONObject().put("title", "Rome again"))));
        assertEquals("Rome again", new JSONObject((String) TravelApi.getJournal(id, context).body).getString("title"));
        assertNull(TravelApi.getJournal(0, context));
        assertEquals(id, new JSONObject((String) TravelApi.getGuideJournal(41, context).body).getInt("id"));
        assertTrue(((String) TravelApi.getJournalEntryPresignedUrl(id, context, 4).body)
                .startsWith(base + "/storage/travelers/7/journals/" + id + "/entries/4?expires="));
        assertTrue(ApiResponse.isSuccessful(TravelApi.deleteJournal(id, context)));
        assertEquals(0, list("/v1/travelers/7/journals", "journals").length());

        assertTrue(ApiResponse.isSuccessful(TravelApi.deleteGuide(41, context)));
        assertEquals(0, list("/v1/travelers/7/guides", "guides").length());
        assertTrue(((String) TravelApi.getResetPasswordLink(context).body).startsWith(base + "/reset_password?token="));
        assertEquals("4111", new JSONObject((String) TravelApi.getVoyageSegmentVcc(context, 41, 3, "Flight").body).getString("card"));
        assertEquals(-450, TravelApi.getEpubLink(9, "", 5, context).status);

        assertTrue(ApiResponse.isSuccessful(TravelApi.shareFlightAlerts(41, context, new JSONObject().put("AF12", true))));
        JSONObject mail = new JSONObject(new String(Files.readAllBytes(new File(dir, "state.json").toPath()), StandardCharsets.UTF_8))
                .getJSONArray("outbox").getJSONObject(0);
        assertEquals("/v1/travelers/7/guides/41/share_flight_alerts", mail.getString("path"));
        assertTrue(mail.getJSONObject("body").getJSONObject("flights").getBoolean("AF12"));
    }

    @Test
    public void voyageCallMarksThePushRegistrationAndFavoritesAreRead() throws Exception {
        com.velbevik.view.travel.TripActivityTest.installSchema((android.app.Application) context); // the first-run database, as the launcher installs it
        settings.AppSettings.getInstance(context); // opened by the screens before
        ServerUrls.API_URL = base + "/api";
        android.content.SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs.edit().putString("push_token", "fcm-1").putString("UFT_WEROIGER2", "en").commit();
        assertTrue(ApiResponse.isSuccessful(TravelApi.getVoyage(41, null, null, context)));
        assertTrue(prefs.getBoolean("KEY_HAS_NOTIF_SENDED", false));
        assertEquals(9, TravelApi.getFavorites(context).getJSONArray("favorites").getJSONObject(0).getInt("poi_id"));
    }
}
