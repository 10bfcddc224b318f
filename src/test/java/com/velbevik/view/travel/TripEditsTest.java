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
        TripSyncWorkersTest.forgetWorkManager();
    }

    @Before
    public void setUp() throws Exception {
        TripSyncWorkersTest.forgetWorkManager(); // the reminder queues its next check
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
}
