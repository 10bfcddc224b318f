package com.velbevik.workers.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.travel.support.TravelSupport;
import contact.ContactDialog;
import java.util.List;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import prefs.LocaleUtils;

/** Scheduled notifications: the worker queues the time-triggered ones with their alarms; a tap runs the action; clearing undoes it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationWorkerTest {
    private static final long DAY = 86_400_000L;
    private Application app;
    private SQLiteDatabase data;

    private static void forgetWorkManager() throws ReflectiveOperationException {
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        start.SignedIn.as(app, 7, "tok-7", "", ""); // a traveller with no name
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        data = settings.AppSettings.getInstance(app).getWritableDatabase();
        data.execSQL("CREATE TABLE ZSCHEDULENOTIFICATION (ZNOTIFICATIONID TEXT, ZQUERYTYPE INTEGER, ZDATA TEXT, ZNAME TEXT, ZTRIGGER TEXT, ZMESSAGE TEXT,"
                + " ZOBJECT TEXT, ZOBJECTSTATUS TEXT, ZACTION TEXT, ZACTIONITEM TEXT, ZWEBLINK TEXT, ZGUIDEID INTEGER, ZUNIT TEXT, ZSENDAT TEXT,"
                + " ZOFFSET INTEGER, ZSTART_DATE TEXT, ZENDDATE TEXT)");
        data.execSQL("CREATE TABLE ZSCHEDULENOTIFICATIONRELATION (ZVOYAGEID INTEGER, ZNOTIFICATIONID TEXT)");
        data.execSQL("CREATE TABLE ZNOTIFICATION (ZNOTIFICATIONID TEXT, ZSKU TEXT, ZVOYAGEID INTEGER, ZUSERID INTEGER, ZFIRED INTEGER)");
        data.execSQL("CREATE TABLE ZVOYAGE (ZIDMTRIP INTEGER, ZNAME TEXT)");
        // the contacts dialog reads the first-run database
        yc.AppSettings.open(app).execSQL("CREATE TABLE ZPROFILE (ZIDMTRIP INTEGER, ZSUPPORTCONTACTS TEXT)");
        data.execSQL("CREATE TABLE ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZTRIPROLEID INTEGER, ZISMAIN INTEGER, ZSTARTDATE INTEGER, ZENDDATE INTEGER, ZTRAVELTYPE INTEGER)");
        data.execSQL("INSERT INTO ZVOYAGE VALUES (?, ?)", new Object[]{5, "Rome"});
        data.execSQL("INSERT INTO ZTI_TRIPROLE_RELATION VALUES (?, ?, ?, ?, ?, ?)", new Object[]{5, 0, 1, 0, 0, 1});
    }

    @After
    public void tearDown() throws Exception {
        forgetWorkManager();
    }

    /** A generic (query type 1) notification of voyage 5, sent two hours before the day starting at the given time. */
    private void notification(String id, String message, String action, long start) {
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATION (ZNOTIFICATIONID, ZQUERYTYPE, ZTRIGGER, ZMESSAGE, ZOBJECTSTATUS, ZACTION, ZUNIT, ZSENDAT,"
                + " ZOFFSET, ZSTART_DATE, ZENDDATE) VALUES (?, 1, 'time', ?, 'starts', ?, 'hours', 'prior', 2, ?, ?)",
                new Object[]{id, message, action, String.valueOf(start), String.valueOf(start + DAY)});
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATIONRELATION VALUES (?, ?)", new Object[]{5, id});
    }

    private WorkInfo run() throws Exception {
        WorkRequest request = TravelSupport.createWorkRequest(1212, 5);
        WorkManager.getInstance(app).enqueue(request);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            if (info != null && info.getState().isFinished()) {
                return info;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the worker did not end");
    }

    private int count(String table) {
        try (Cursor c = data.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void timeTriggeredNotificationIsQueuedWithItsAlarmAndClearingTheVoyageUndoesIt() throws Exception {
        notification("n1", "Your trip [trip_name] starts soon", "open_contact", System.currentTimeMillis() + 3 * DAY);

        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        assertEquals(1, count("ZNOTIFICATION"));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(app.getPackageName() + ".action.SCHEDULER", alarm.getAction());
        assertEquals("Your trip Rome starts soon", alarm.getStringExtra("body_key"));
        assertEquals("n1", alarm.getStringExtra("NOTIFICATION_SKU"));

        // a tap runs the action that the alarm carries: here the contacts
        JSONObject action = new JSONObject(LocaleUtils.getInstance(app).decrypt(alarm.getStringExtra("BCD_N_2")));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TravelSupport.handleAction(alarm, action, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ContactDialog.TAG));
        // any other action opens the voyage
        TravelSupport.handleAction(alarm, new JSONObject().put("voyage_id", 5).put("action", "open_app"), activity);
        assertEquals("com.velbevik.view.travel.destination.TripEntryActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TravelSupport.clearVoyageNotifications(5, db.AppSettings.getInstance(app));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(0, count("ZNOTIFICATION"));
        assertEquals(0, count("ZSCHEDULENOTIFICATIONRELATION"));
    }

    @Test
    public void passedSendTimesAndPlaceholdersWithoutValueAreNotScheduled() throws Exception {
        notification("n2", "Welcome", "open_app", System.currentTimeMillis() - 3 * DAY);
        notification("n3", "Hello [first_name]", "open_app", System.currentTimeMillis() + 3 * DAY);

        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        assertEquals(0, count("ZNOTIFICATION"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void accommodationAndFlightNotificationsFillTheirOwnTemplates() throws Exception {
        java.time.OffsetDateTime soon = java.time.OffsetDateTime.now().plusDays(3).withNano(0);
        String hotel = String.join("---###---", "31", "Hotel Roma", "14:00", "11:00", "41.9", "12.5", "free", "breakfast", "1");
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATION (ZNOTIFICATIONID, ZQUERYTYPE, ZDATA, ZTRIGGER, ZMESSAGE, ZOBJECTSTATUS, ZACTION, ZUNIT,"
                + " ZSENDAT, ZOFFSET, ZSTART_DATE, ZENDDATE) VALUES (?, 3, ?, 'time', ?, 'check_in', 'open_app', 'hours', 'prior', 2, ?, ?)",
                new Object[]{"h1", hotel, "Check in at [hotel_name] from [check_in_time]",
                        String.valueOf(soon.toInstant().toEpochMilli()), String.valueOf(soon.plusDays(2).toInstant().toEpochMilli())});
        String flight = "{\"id\":77,\"flight_number\":\"AZ 610\",\"departure_has_time\":true,\"arrival_has_time\":true}";
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATION (ZNOTIFICATIONID, ZQUERYTYPE, ZDATA, ZTRIGGER, ZMESSAGE, ZOBJECT, ZOBJECTSTATUS, ZACTION,"
                + " ZUNIT, ZSENDAT, ZOFFSET, ZSTART_DATE, ZENDDATE) VALUES (?, 4, ?, 'time', ?, 'flight', 'departure', 'open_segment', 'hours', 'prior', 3, ?, ?)",
                new Object[]{"f1", flight, "Flight [flight_number] leaves soon", soon.toString(), soon.plusHours(2).toString()});
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATIONRELATION VALUES (?, ?), (?, ?)", new Object[]{5, "h1", 5, "f1"});

        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        java.util.Map<String, Intent> bySku = new java.util.HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            bySku.put(intent.getStringExtra("NOTIFICATION_SKU"), intent);
        }
        assertEquals("Check in at Hotel Roma from 14:00", bySku.get("h1").getStringExtra("body_key"));
        assertEquals("Flight AZ 610 leaves soon", bySku.get("f1").getStringExtra("body_key"));
        JSONObject action = new JSONObject(LocaleUtils.getInstance(app).decrypt(bySku.get("f1").getStringExtra("BCD_N_2")));
        assertEquals(77, action.getInt("transport_id"));
        assertEquals(2, count("ZNOTIFICATION"));
    }
}
