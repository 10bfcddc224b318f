package com.velbevik.view.itinerary.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import app.download.ServerUrls;

import com.velbevik.view.travel.TripStartTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Load an itinerary: the grid of the server's itineraries; a tap replaces the guide's trip and its visits. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryLoadActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    StubServer server;
    String savedBase, savedApi;
    SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        File dir = folder.newFolder();
        Files.write(new File(dir, "state.json").toPath(), ("{\"travelers\": [{\"id\": 7, \"token\": \"tok-7\", \"itineraries\": [{\"share_id\": 12,"
                + " \"slug\": \"rome-week\", \"name\": \"Rome week\", \"start_date\": \"2026-05-01T00:00:00+02:00\","
                + " \"end_date\": \"2026-05-07T00:00:00+02:00\", \"owner_id\": 7, \"visits\": [{\"poi_id\": 101, \"day_number\": 1,"
                + " \"period_type_id\": 2, \"order_in_period\": 1}, {\"poi_id\": 102, \"day_number\": 2}]}]}]}").getBytes(StandardCharsets.UTF_8));
        server = new StubServer(dir);
        savedBase = ServerUrls.baseUrl;
        savedApi = ServerUrls.API_URL;
        ServerUrls.baseUrl = "http://127.0.0.1:" + server.start(0);
        ServerUrls.API_URL = ServerUrls.baseUrl + "/api";
        System.setProperty(ServerUrls.SETTING, ServerUrls.baseUrl);

        Application app = RuntimeEnvironment.getApplication();
        com.velbevik.view.travel.TripActivityTest.installSchema(app); // the first-run database, as the launcher installs it
        db = yc.AppSettings.open(app);
        db.execSQL("INSERT INTO ZGUIDE (ZIDMTRIP, ZISSELECTED) VALUES (?, ?)", new Object[] {1, 1});
        db.execSQL("INSERT INTO ZTRIP (Z_PK, ZIDSHARE, ZGUIDE, ZNAME) VALUES (?, ?, ?, ?)", new Object[] {50, 3, 1, "Old trip"});
        db.execSQL("INSERT INTO ZVISIT (ZTRIP, ZPOI) VALUES (?, ?)", new Object[] {50, 100});
        start.SignedIn.as(app, 7, "tok-7", "Ann", "Rossi");
        // The request names the guide from the guides' database (settings.AppSettings), which the screens open before.
        settings.AppSettings.getInstance(app).getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS ZGUIDE (ZIDMTRIP INTEGER, ZNAME TEXT, ZSKU TEXT, ZGUIDETYPE TEXT)");
        TripStartTest.online(app);
    }

    @After
    public void tearDown() {
        ServerUrls.baseUrl = savedBase;
        ServerUrls.API_URL = savedApi;
        System.clearProperty(ServerUrls.SETTING);
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String column(String sql) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                rows.append(rows.length() == 0 ? "" : ",").append(cursor.getString(0));
            }
        }
        return rows.toString();
    }

    @Test
    public void aTappedItineraryReplacesTheGuidesTripAndItsVisits() throws Exception {
        ItineraryLoadActivity screen = Robolectric.buildActivity(ItineraryLoadActivity.class).setup().get();
        await(() -> screen.adapter.getItemCount() > 0);
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        listadapters.ItineraryAdapter.Holder row = screen.adapter.onCreateViewHolder(screen.gridView, 0);
        screen.adapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Rome week", column("SELECT ZNAME FROM ZTRIP"));
        assertEquals("101,102", column("SELECT ZPOI FROM ZVISIT ORDER BY ZPOI"));
    }

    @Test
    public void aSignedOutUserSeesTheEmptyView() throws Exception {
        start.SignedIn.as(RuntimeEnvironment.getApplication(), 7, "gone", "Ann", "Rossi"); // a session the server no longer knows
        ItineraryLoadActivity screen = Robolectric.buildActivity(ItineraryLoadActivity.class).setup().get();
        await(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void backRestartsTheScreenThatOpenedIt() {
        Intent parent = new Intent(RuntimeEnvironment.getApplication(), Activity.class).putExtra("from", "trip");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItineraryLoadActivity.class).putExtra("KY_PARENT_INTENT", parent);
        ItineraryLoadActivity screen = Robolectric.buildActivity(ItineraryLoadActivity.class, intent).setup().get();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("trip", shadowOf(screen).getNextStartedActivity().getStringExtra("from"));
        assertTrue(screen.isFinishing());
    }
}
