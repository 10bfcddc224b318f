package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tripmasters.guides.R;
import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;
import com.velbevik.view.guide.GuideActivity;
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

    /** A WorkManager of the test's own whose works that executor runs (none: queued only); set aside at the test's end. */
    public static void holdWork(Application app, java.util.concurrent.Executor works) throws ReflectiveOperationException {
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(works).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
    }

    @After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        forgetWorkManager();
    }

    private static TripEntryActivity open(Application app) throws Exception {
        return open(app, runnable -> { });
    }

    /** The trip entry of the main trip (5, Rome and Florence), its works run by that executor. */
    static TripEntryActivity open(Application app, java.util.concurrent.Executor works) throws Exception {
        holdWork(app, works);
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        yc.AppSettings.open(app).execSQL("insert into ZTI_DESTINATION (ZID, ZVOYAGEID, ZGUIDENAME, ZSTARTDATE, ZDOWNLOADSTATUS)"
                + " values (?, 5, ?, ?, 0), (?, 5, ?, ?, 0)", new Object[] {10, "Rome", 100, 11, "Florence", 200});
        Intent intent = new Intent(app, TripEntryActivity.class).putExtra("FORCE_LOAD_O", false);
        TripEntryActivity activity = Robolectric.buildActivity(TripEntryActivity.class, intent).setup().get();
        TripStartTest.settle(400);
        return activity;
    }

    @Test
    public void showsTheTripAndItsItemsAndQueuesTheSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripEntryActivity activity = open(app);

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

    @Test
    public void headerShareButtonOpensTheChooserWithTheMainTrip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripEntryActivity activity = open(app);
        android.database.sqlite.SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("insert into ZTI_RELATION (ZTRIPITEMID, ZVOYAGEID, ZKIND) values (?, ?, ?)", new Object[] {10, 5, "destination"});
        db.execSQL("update ZVOYAGE set ZPUBLIC_URL = ?", new Object[] {"https://trips.example/5"});
        activity.findViewById(R.id.shareTravelTV).performClick();
        Intent chooser = TripStartTest.nextStarted(activity);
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
        TripEntryActivity activity = open(app);
        BadgeNotificationTripViewFragment bell = (BadgeNotificationTripViewFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_notification);
        for (int i = 0; i < 50 && !"1".contentEquals(bell.countView.getText()); i++) {
            TripStartTest.settle(50);
        }
        assertEquals("1", bell.countView.getText().toString());
    }

    @Test
    public void aDestinationTapOpensItsGuideHomeWithItsTiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripEntryActivity activity = open(app);
        android.database.sqlite.SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("update ZTI_DESTINATION set ZGUIDEID = ?, ZGUIDESKU = ? where ZID = ?", new Object[] {3, "rome", 10});
        db.execSQL("insert into ZGUIDE (ZIDMTRIP, ZSKU, ZISSELECTED) values (?, ?, 0), (?, ?, 1)", new Object[] {3, "rome", 4, "florence"});
        db.execSQL("insert into ZDATADOWNLOAD (ZFILE, ZSKU) values ('metro', ?), ('metro', ?)", new Object[] {"rome", "florence"});
        db.execSQL("insert into ZSUBJECT (ZIDMTRIP, ZTYPE, ZISACTIVE, ZNAME) values (?, ?, ?, ?)", new Object[] {5, "museum", 1, "Museums"});
        db.execSQL("insert into ZGUIDESCREENITEM (ZSECTION, ZORDER, ZNAME, ZURL, ZSUBJECT) values (?, ?, ?, ?, ?), (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)",
                new Object[] {-1, 1, "Museums", null, 5, -1, 2, "Parks", "https://parks.example/", null, -1, 3, "Update", "mtrip://specific/update_content", null});
        db.execSQL("insert into ZPOI (Z_PK, ZNAME, ZSUBJECT, ZISACTIVE) values (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[] {41, "Vatican Museums", 5, 1, 42, "Capitoline", 5, 1});

        RecyclerView rows = (RecyclerView) activity.getViewHolder().list;
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // Rome
        TripStartTest.settle(400);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3 florence", DatabaseUtils.stringForQuery(db, "select group_concat(ZIDMTRIP) || ' ' || "
                + "(select group_concat(ZSKU) from ZDATADOWNLOAD) from ZGUIDE where ZISSELECTED = 1", null));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        TripStartTest.settle(400);
        ListView list = guide.findViewById(android.R.id.list);
        ListAdapter tiles = list.getAdapter();
        assertEquals(3, tiles.getCount());
        assertEquals("Museums Parks", tiles.getItem(0) + " " + tiles.getItem(1));
        guide.findViewById(R.id.mapBtn).performClick(); // the guide's map (subjects.ClickHandler kind 10)
        Intent map = shadowOf(guide).getNextStartedActivity();
        assertEquals(GuideBrowserMapActivity.class.getName(), map.getComponent().getClassName());
        // its browser map, under the tag that the map filter finds it by; the guide gives it no subject
        Fragment browser = Robolectric.buildActivity(GuideBrowserMapActivity.class, map).setup().get()
                .getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        assertEquals(0, ((app.browser.map.MapsforgeBrowserFragment) browser).subjectId);
        list.performItemClick(null, 2, 2); // the update tile opens the update screen
        TripStartTest.settle(100);
        Fragment home = guide.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.getChildFragmentManager().findFragmentByTag(app.update.GuideUpdateFragment.class.getName()) != null);

        guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get(); // again: the map button closed it
        TripStartTest.settle(400);
        ((ListView) guide.findViewById(android.R.id.list)).performItemClick(null, 0, 0); // the subject tile lists its places
        TripStartTest.settle(400);
        listing.PoiListDialog places = (listing.PoiListDialog) guide.getSupportFragmentManager().findFragmentByTag(listing.PoiListDialog.class.getName());
        assertEquals("Museums: Capitoline Vatican Museums", places.titleView.getText() + ": " + places.rows.get(0).name + " " + places.rows.get(1).name);
        places.listView.measure(480, 800);
        places.listView.layout(0, 0, 480, 800);
        places.listView.findViewHolderForAdapterPosition(1).itemView.performClick(); // a place opens its pages
        TripStartTest.settle(400);
        Fragment pages = guide.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(41, ((com.velbevik.view.poi.items.pager.PoiPagerFragment) pages).poiId);
        assertTrue(places.isRemoving() || !places.isAdded());
        assertEquals("Vatican Museums", ((TextView) pages.getChildFragmentManager().getFragments().get(0).getView()).getText().toString());
    }
}
