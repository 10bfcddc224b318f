package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.velbevik.receiver.UserReviewBroadcastReceiver;
import com.velbevik.view.itinerary.load.ItineraryLoadActivity;

import itinerary.LoadResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Trip edits of app.task.BackgroundTask: the review reminder (kind 9) and an itinerary's import (kind 17). */
@RunWith(RobolectricTestRunner.class)
public class TripEditsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.After
    public void tearDown() throws Exception {
        TripEntryActivityTest.forgetWorkManager();
    }

    @Before
    public void setUp() throws Exception {
        TripEntryActivityTest.forgetWorkManager(); // the reminder queues its next check
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().setExecutor(runnable -> { }).build());
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        start.SignedIn.as(app, 7, "tok-7", "Ann", "Rossi");
    }

    private static void sql(String statement, Object... values) {
        yc.AppSettings.open(RuntimeEnvironment.getApplication()).execSQL(statement, values);
    }

    private String one(String query, String... args) {
        try (Cursor cursor = yc.AppSettings.open(app).rawQuery(query, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void reviewReminderOnlyForAnUnreviewedVisitOfTheTrip() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        sql("update ZVOYAGE set ZREVIEWENABLED=1, ZSTARTDATE=?, ZENDDATE=? where ZIDMTRIP=5", now - 86400, now + 86400);
        sql("update ZTI_TRIPROLE_RELATION set ZTRIPROLEID=2 where ZVOYAGEID=5");
        sql("insert into ZTI_VISIT_RELATION (ZVOYAGEID, ZTRIPROLEID, ZVISITPK) values (5, 2, 1)");
        sql("insert into ZVISIT (Z_PK, ZPOI, ZPOIIDSHARE, ZPOIIDLOCAL) values (1, 9, 0, '0')");
        sql("insert into ZPOI (ZIDMTRIP, ZIDSHARE, ZIDLOCAL, ZNAME, ZREVIEWABLE) values (9, 0, '0', ?, 1)", "Pantheon");
        sql("insert into ZUSERREVIEW (ZIDSHARE, ZVOYAGEID, ZUSERID, ZPOI, ZPOIIDSHARE, ZPOIIDLOCAL, ZTEXT) values (0, 5, 7, 9, 0, '0', '')");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new UserReviewBroadcastReceiver().onReceive(app, new Intent());
        TripStartTest.settle(500);
        assertNotNull(shadowOf(notifications).getNotification(124));

        notifications.cancelAll();
        sql("update ZUSERREVIEW set ZTEXT=?", "Wonderful");
        new UserReviewBroadcastReceiver().onReceive(app, new Intent());
        TripStartTest.settle(500);
        assertNull(shadowOf(notifications).getNotification(124));
    }

    @Test
    public void importedItineraryBecomesTheTripWithItsVisits() throws Exception {
        sql("insert into ZGUIDE (ZIDMTRIP, ZISSELECTED) values (3, 1)");
        ItineraryLoadActivity activity = Robolectric.buildActivity(ItineraryLoadActivity.class).setup().get();
        TripStartTest.settle(300);
        activity.onLoaded(LoadResult.fromJson(new JSONObject("{\"share_id\":88,\"slug\":\"rome-3\",\"name\":\"Rome in 3 days\","
                + "\"start_date\":\"2026-05-01T00:00:00+02:00\",\"end_date\":\"2026-05-03T00:00:00+02:00\",\"owner_id\":7,"
                + "\"visits\":[{\"poi_id\":9,\"day_number\":1,\"period_type_id\":1,\"order_in_period\":0},"
                + "{\"poi_id\":10,\"day_number\":2,\"period_type_id\":2,\"order_in_period\":1}]}")));
        TripStartTest.settle(500);

        assertEquals("Rome in 3 days", one("select ZNAME from ZTRIP where ZIDSHARE=88"));
        assertEquals("2", one("select count(*) from ZVISIT where ZTRIP=(select Z_PK from ZTRIP where ZIDSHARE=88)"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The trip screen and the subject list that the rename (kind 4) and the map switch (kind 1) refresh. */
    public static final class TripScreen extends trip.UpdateManager {
        int updates;

        @Override
        public void onTripUpdated() {
            updates++;
        }
    }

    public static final class SubjectList extends subjects.ListFragment {
        int reloads;

        @Override
        public void reload() {
            reloads++;
        }
    }

    @Test
    public void renameMapSwitchLanguageAndSignOutClear() throws Exception {
        sql("insert into ZGUIDE (ZIDMTRIP, ZISSELECTED, ZSUBJECTCONF) values (3, 1, 1)");
        sql("insert into ZTRIP (Z_PK, ZIDSHARE, ZNAME, ZISMAIN, ZGUIDE) values (1, 88, ?, 1, 3)", "Old name");
        sql("insert into ZSUBJECTCONFITEM (ZSUBJECT, ZSUBJECTCONF, ZSHOW_ON_MAP) values (4, 1, 1)");
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        TripScreen screen = new TripScreen();
        SubjectList list = new SubjectList();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "trip").add(list, "subjects").commitNow();

        executors.BackgroundExecutor.execute(new app.task.BackgroundTask(screen, "Roman holiday", 4));
        executors.BackgroundExecutor.execute(new app.task.BackgroundTask(list, new subjectitems.BindableItem(4, true), 1));
        executors.BackgroundExecutor.execute(new app.task.BackgroundTask(java.util.Locale.FRENCH, app, 20));
        TripStartTest.settle(500);
        assertEquals("Roman holiday", one("select ZNAME from ZTRIP where Z_PK=1"));
        assertEquals(1, screen.updates);
        assertEquals("0", one("select ZSHOW_ON_MAP from ZSUBJECTCONFITEM where ZSUBJECT=4"));
        assertEquals(1, list.reloads);
        assertEquals("fr", app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("app_language", ""));

        boolean[] finished = new boolean[1];
        executors.BackgroundExecutor.execute(new app.task.BackgroundTask((account.TaskHandler) () -> finished[0] = true, app, 19));
        TripStartTest.settle(500);
        assertTrue(finished[0]);
        assertEquals("0", one("select count(*) from ZVOYAGE"));
        assertEquals("", util.LocaleHelper.getAuthenticationToken(app));
    }
}
