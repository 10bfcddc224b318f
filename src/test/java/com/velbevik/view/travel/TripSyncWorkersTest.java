package com.velbevik.view.travel;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.velbevik.view.expense.workers.ExpenseWorker;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.travel.FlightAlarmWorker;
import com.velbevik.workers.travel.PeriodicTripSyncWorker;
import com.velbevik.workers.travel.TravelWorker;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import start.StubServers;

/** The trip sync workers (app.task.BackgroundTask kinds 7 and 8) against the stub server's voyages. */
@RunWith(RobolectricTestRunner.class)
public class TripSyncWorkersTest {
    @Rule
    public StubServers servers = new StubServers("{\"travelers\":[{\"id\":7,\"token\":\"tok-7\"}],"
            + "\"voyages\":[{\"id\":41,\"name\":\"Fjords\",\"destinations\":[{\"id\":1,\"name\":\"Oslo\"}]},{\"id\":42,\"name\":\"Alps\"}],"
            + "\"collections\":{\"/v1/travelers/7/guides\":[{\"id\":41},{\"id\":42}],"
            + "\"/41/transports\":[{\"id\":301,\"transport_type\":\"Plane\",\"departure\":\"2030-01-01T10:00:00Z\"}],"
            + "\"/42/transports\":[{\"id\":302,\"transport_type\":\"Plane\",\"departure\":\"2030-01-01T10:00:00Z\"}]}}");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
    }

    @After
    public void tearDown() throws Exception {
        forgetWorkManager();
    }

    private void signIn(String token) {
        start.SignedIn.as(app, 7, token, "Ann", "Rossi");
    }

    /** A worker's parameters as WorkManager gives them, with the input (progress taken and dropped). */
    public static WorkerParameters params(androidx.work.Data input) {
        return new WorkerParameters(UUID.randomUUID(), input, java.util.Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null,
                (context, id, data) -> com.google.common.util.concurrent.Futures.immediateFuture(null), null);
    }

    /** Runs the worker as WorkManager does (startWork). */
    private ListenableWorker.Result run(Class<? extends ListenableWorker> type, androidx.work.Data input) throws Exception {
        java.util.concurrent.Future<ListenableWorker.Result> result = type.getConstructor(Context.class, WorkerParameters.class)
                .newInstance(app, params(input)).startWork();
        for (int i = 0; i < 300 && !result.isDone(); i++) {
            TripStartTest.settle(50);
        }
        return result.get(1, TimeUnit.SECONDS);
    }

    private ListenableWorker.Result runPeriodic() throws Exception {
        return run(PeriodicTripSyncWorker.class, androidx.work.Data.EMPTY);
    }

    private String voyageName(int id) {
        try (Cursor cursor = yc.AppSettings.open(app).rawQuery("select ZNAME from ZVOYAGE where ZIDMTRIP=?", new String[] {"" + id})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void travelWorkerWritesTheVoyagesAndQueuesTheFollowUps() throws Exception {
        signIn("tok-7");
        // the input of TripSync.load's request (AppUtils.enqueueTravelWorker), with the expense sync
        androidx.work.Data input = new androidx.work.Data.Builder().putBoolean("FORCE_DL", false).putBoolean("syncExpense", true)
                .putBoolean("isPeriodWorker", false).build();
        assertEquals(ListenableWorker.Result.success(), run(TravelWorker.class, input));
        assertEquals("Fjords", voyageName(41));
        WorkManager work = WorkManager.getInstance(app);
        assertEquals(1, work.getWorkInfosByTag(BaseWorker.buildTag(2006, FlightAlarmWorker.class)).get().size());
        assertEquals(1, work.getWorkInfosByTag(BaseWorker.buildTag(ExpenseWorker.ID, ExpenseWorker.class)).get().size());
    }

    @Test
    public void periodicSyncOfATripQueuesTheFollowUps() throws Exception {
        signIn("tok-7");
        assertTrue(runPeriodic() instanceof ListenableWorker.Result.Success);
        assertEquals("Fjords", voyageName(41));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(BaseWorker.buildTag(2006, FlightAlarmWorker.class)).get().size());

        // the review reminder that the sync queues is set for the current trip
        String review = "review_" + downloads.DownloadSettings.getCurrentVoyageId(settings.AppSettings.getInstance(app));
        TripStartTest.validated(app);
        assertTrue(review, alarmSet(review));
    }

    /** Whether an alarm of that notification is set, waiting up to five seconds for it. */
    private boolean alarmSet(String sku) throws InterruptedException {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean set = false;
        for (int i = 0; i < 100 && !set; i++) {
            TripStartTest.settle(50);
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                set |= sku.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("NOTIFICATION_SKU"));
            }
        }
        return set;
    }

    @Test
    public void withNoMainTripTheFirstBecomesItAndASyncKeepsTheTravellersMainTripAndDownloads() throws Exception {
        signIn("tok-7");
        android.database.sqlite.SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("delete from ZTI_TRIPROLE_RELATION");
        run(TravelWorker.class, androidx.work.Data.EMPTY);
        String main = "select group_concat(ZVOYAGEID) from ZTI_TRIPROLE_RELATION where ZISMAIN = 1";
        assertEquals("41", android.database.DatabaseUtils.stringForQuery(db, main, null));
        // the flight alarms that the sync queues are the main trip's alone
        assertTrue(alarmSet("flight_301"));
        assertFalse(alarmSet("flight_302"));

        db.execSQL("update ZTI_TRIPROLE_RELATION set ZISMAIN = (ZVOYAGEID = ?)", new Object[] {42}); // the traveller's choice
        db.execSQL("update ZTI_DESTINATION set ZDOWNLOADSTATUS = ?, ZHASDOWNLOAD = ?", new Object[] {10, 1}); // its guide is downloaded
        run(TravelWorker.class, androidx.work.Data.EMPTY);
        assertEquals("42", android.database.DatabaseUtils.stringForQuery(db, main, null));
        assertEquals("Oslo 10 1", android.database.DatabaseUtils.stringForQuery(db,
                "select group_concat(ZGUIDENAME || ' ' || ZDOWNLOADSTATUS || ' ' || ZHASDOWNLOAD) from ZTI_DESTINATION", null));
    }

    @Test
    public void signedOutOrOfflineEndsTheSync() throws Exception {
        assertEquals(ListenableWorker.Result.success(), runPeriodic());
        assertEquals(null, voyageName(41));
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(BaseWorker.buildTag(2006, FlightAlarmWorker.class)).get().isEmpty());

        signIn("tok-7");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(ListenableWorker.Result.success(), runPeriodic()); // the sync's retry is not passed on
        assertEquals(ListenableWorker.Result.retry(), run(TravelWorker.class, androidx.work.Data.EMPTY));
        assertEquals(null, voyageName(41));
    }
}
