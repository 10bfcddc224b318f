package com.velbevik.workers.travel;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.travel.support.TravelSupport;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.trip.activity.TripActivity;
import contact.ContactDialog;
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

/** Scheduled notifications: the worker queues the time-triggered ones with their alarms; a tap on the notification that an alarm shows opens the trip screen, which runs the action; clearing undoes it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationWorkerTest {
    private static final long DAY = 86_400_000L;
    private Application app;
    private SQLiteDatabase data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        start.SignedIn.as(app, 7, "tok-7", "", ""); // a traveller with no name
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        // the first-run database, with voyage 5 as the main trip (the tap opens the trip screen)
        TripActivityTest.installDatabase(app);
        data = settings.AppSettings.getInstance(app).getWritableDatabase();
        data.execSQL("UPDATE ZVOYAGE SET ZNAME = ? WHERE ZIDMTRIP = ?", new Object[]{"Rome", 5});
        data.execSQL("UPDATE ZTI_TRIPROLE_RELATION SET ZTRIPROLEID = 0, ZSTARTDATE = 0, ZENDDATE = 0, ZTRAVELTYPE = 1 WHERE ZVOYAGEID = ?", new Object[]{5});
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
        return com.velbevik.workers.app.DownloadWorkerTest.ended(app, request.getId());
    }

    /** Fires the alarm and gives the intent that a tap on the notification that it shows opens. */
    private Intent tap(PendingIntent operation, Intent alarm) throws Exception {
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(alarm.getIntExtra("NOTIFICATION_ID", 0));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TripActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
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
        notification("n4", "Welcome to [trip_name]", "open_app", System.currentTimeMillis() + 3 * DAY);

        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        assertEquals(2, count("ZNOTIFICATION"));
        java.util.Map<String, PendingIntent> bySku = new java.util.HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms().getScheduledAlarms()) {
            bySku.put(shadowOf(scheduled.operation).getSavedIntent().getStringExtra("NOTIFICATION_SKU"), scheduled.operation);
        }
        assertEquals(2, bySku.size());
        Intent alarm = shadowOf(bySku.get("n1")).getSavedIntent();
        assertEquals(app.getPackageName() + ".action.SCHEDULER", alarm.getAction());
        assertEquals("Your trip Rome starts soon", alarm.getStringExtra("body_key"));

        // the alarm goes off; a tap on its notification opens the trip screen, which runs the action: here the contacts
        TripActivity trip = Robolectric.buildActivity(TripActivity.class, tap(bySku.get("n1"), alarm)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(trip.getSupportFragmentManager().findFragmentByTag(ContactDialog.TAG));
        // any other action opens the voyage
        Intent other = shadowOf(bySku.get("n4")).getSavedIntent();
        trip = Robolectric.buildActivity(TripActivity.class, tap(bySku.get("n4"), other)).setup().get();
        assertEquals("com.velbevik.view.travel.destination.TripEntryActivity",
                shadowOf(trip).getNextStartedActivity().getComponent().getClassName());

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
        // a stay without times or UTC offset: its empty last fields take the defaults
        String inn = String.join("---###---", "32", "Locanda Pisa", "", "", "43.7", "10.4", "", "", "");
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATION (ZNOTIFICATIONID, ZQUERYTYPE, ZDATA, ZTRIGGER, ZMESSAGE, ZOBJECTSTATUS, ZACTION, ZUNIT,"
                + " ZSENDAT, ZOFFSET, ZSTART_DATE, ZENDDATE) VALUES (?, 3, ?, 'time', ?, 'check_in', 'open_app', 'hours', 'prior', 2, ?, ?)",
                new Object[]{"h2", inn, "Check in at [hotel_name]",
                        String.valueOf(soon.toInstant().toEpochMilli()), String.valueOf(soon.plusDays(2).toInstant().toEpochMilli())});
        String flight = "{\"id\":77,\"flight_number\":\"AZ 610\",\"departure_has_time\":true,\"arrival_has_time\":true}";
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATION (ZNOTIFICATIONID, ZQUERYTYPE, ZDATA, ZTRIGGER, ZMESSAGE, ZOBJECT, ZOBJECTSTATUS, ZACTION,"
                + " ZUNIT, ZSENDAT, ZOFFSET, ZSTART_DATE, ZENDDATE) VALUES (?, 4, ?, 'time', ?, 'flight', 'departure', 'open_segment', 'hours', 'prior', 3, ?, ?)",
                new Object[]{"f1", flight, "Flight [flight_number] leaves soon", soon.toString(), soon.plusHours(2).toString()});
        data.execSQL("INSERT INTO ZSCHEDULENOTIFICATIONRELATION VALUES (?, ?), (?, ?), (?, ?)", new Object[]{5, "h1", 5, "f1", 5, "h2"});

        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        java.util.Map<String, Intent> bySku = new java.util.HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            bySku.put(intent.getStringExtra("NOTIFICATION_SKU"), intent);
        }
        assertEquals("Check in at Hotel Roma from 14:00", bySku.get("h1").getStringExtra("body_key"));
        assertEquals("Flight AZ 610 leaves soon", bySku.get("f1").getStringExtra("body_key"));
        assertEquals("Check in at Locanda Pisa", bySku.get("h2").getStringExtra("body_key"));
        JSONObject action = new JSONObject(LocaleUtils.getInstance(app).decrypt(bySku.get("f1").getStringExtra("BCD_N_2")));
        assertEquals(77, action.getInt("transport_id"));
        assertEquals(3, count("ZNOTIFICATION"));
    }
}
