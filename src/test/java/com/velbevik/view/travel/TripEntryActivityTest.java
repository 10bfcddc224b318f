package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.notification.badge.BadgeNotificationTripViewFragment;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.travel.PeriodicTripSyncWorker;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sync.TripSync;

/** The trip entry: the main trip's header and items, the sync work it queues. */
@RunWith(RobolectricTestRunner.class)
public class TripEntryActivityTest {

    /** WorkManager is process-wide: this test's instance is set aside at its end, for the tests that make their own. */
    public static void forgetWorkManager() throws ReflectiveOperationException {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        forgetWorkManager();
    }

    @Test
    public void showsTheTripAndItsItemsAndQueuesTheSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        yc.AppSettings.open(app).execSQL("insert into ZTI_DESTINATION (ZID, ZVOYAGEID, ZGUIDENAME, ZSTARTDATE, ZDOWNLOADSTATUS)"
                + " values (?, 5, ?, ?, 0), (?, 5, ?, ?, 0)", new Object[] {10, "Rome", 100, 11, "Florence", 200});
        Intent intent = new Intent(app, TripEntryActivity.class).putExtra("FORCE_LOAD_O", false);
        TripEntryActivity activity = Robolectric.buildActivity(TripEntryActivity.class, intent).setup().get();
        TripStartTest.settle(400);

        assertEquals("Rome and Florence", ((TextView) activity.findViewById(R.id.titleDestinationTV)).getText().toString());
        assertEquals(2, activity.getListAdapter().getItemCount());

        WorkManager work = WorkManager.getInstance(app);
        List<WorkInfo> sync = work.getWorkInfosForUniqueWork(TripSync.WORK_NAME).get();
        assertEquals(1, sync.size());
        List<WorkInfo> periodic = work.getWorkInfosForUniqueWork(
                BaseWorker.uniqueWorkName(app, PeriodicTripSyncWorker.class, " ")).get();
        assertEquals(1, periodic.size());
        assertTrue(periodic.get(0).getTags().contains(BaseWorker.buildTag(1268940, PeriodicTripSyncWorker.class)));
    }

    /** Starts the trip entry of the main trip (voyage 5) and the destination Rome, as the app opens it. */
    private static TripEntryActivity openRome(Application app) throws Exception {
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        android.database.sqlite.SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("insert into ZTI_DESTINATION (ZID, ZVOYAGEID, ZGUIDENAME, ZDOWNLOADSTATUS) values (10, 5, 'Rome', 0)");
        db.execSQL("insert into ZTI_RELATION (ZTRIPITEMID, ZVOYAGEID, ZKIND) values (10, 5, 'destination')");
        db.execSQL("update ZVOYAGE set ZPUBLIC_URL = 'https://trips.example/5'");
        Intent intent = new Intent(app, TripEntryActivity.class).putExtra("FORCE_LOAD_O", false);
        TripEntryActivity activity = Robolectric.buildActivity(TripEntryActivity.class, intent).setup().get();
        TripStartTest.settle(400);
        return activity;
    }

    @Test
    public void headerShareButtonOpensTheChooserWithTheMainTrip() throws Exception {
        TripEntryActivity activity = openRome(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.shareTravelTV).performClick();
        Intent chooser = null;
        for (int i = 0; i < 50 && chooser == null; i++) {
            TripStartTest.settle(50);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("My trip to Rome") && text.contains("https://trips.example/5"));
    }

    @Test
    public void headerBellCountsTheUsersUnreadMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the chat store stand-in lives as long as the test JVM: a user of its own
        start.SignedIn.as(app, 9317, "token-9317", "Ann", "Lee");
        java.util.Map<String, Object> message = new java.util.HashMap<>();
        message.put("userId", 9317);
        message.put("read", false);
        message.put("deleted", false);
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("apps/tripmasters_guides/messages").add(message);
        TripEntryActivity activity = openRome(app);
        BadgeNotificationTripViewFragment bell = (BadgeNotificationTripViewFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_notification);
        for (int i = 0; i < 50 && !"1".contentEquals(bell.countView.getText()); i++) {
            TripStartTest.settle(50);
        }
        assertEquals("1", bell.countView.getText().toString());
    }
}
