package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.flight.FlightInfoQueries;
import app.trip.util.AppUtils;
import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.destination.agency.GuideYourAgencyActivity;
import com.velbevik.view.travel.trip.activity.TripActivity;
import app.transport.TripTransportFragmentTest;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import browser.HttpClient;
import contact.ContactDialog;
import tripactions.RefreshListener;
import ui.picker.SavedListDialog;
import web.HtmlDialog;
import triplocation.TripLocationTask;

/**
 * The trip home: its layout, the main trip (header and container), the refresh through the location
 * check, the agency block, the booking button, logout, the voyage menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TripActivityTest {

    /** Installs the first-run database as the app does, with one main trip. */
    public static void installDatabase(Application app) throws Exception {
        installSchema(app).execSQL("insert into ZVOYAGE (ZIDMTRIP, ZNAME) values (?, ?)", new Object[] {5, "Rome and Florence"});
        yc.AppSettings.open(app).execSQL("insert into ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN) values (?, ?)", new Object[] {5, 1});
    }

    /** AndroidX keeps one view-model factory per process, with the first test's Application: each test's app is a new process here. */
    public static void forgetViewModelFactory() throws ReflectiveOperationException {
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Installs the first-run database as the launcher does (no rows) and opens it. */
    public static android.database.sqlite.SQLiteDatabase installSchema(Application app) throws Exception {
        forgetViewModelFactory();
        File dir = app.getDatabasePath("guide.sqlite").getParentFile();
        dir.mkdirs();
        yc.AppSettings.refresh(app);
        AppUtils.copyAndUnzipAsset(dir.getPath(), new File(dir, "guide.sqlite").getPath(), null, null, app);
        return yc.AppSettings.open(app);
    }

    @org.junit.After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        TripEntryActivityTest.forgetWorkManager();
    }

    /** The trip home of the installed database's main trip, online, once its first loads are done. */
    private static TripActivity open(Application app) throws Exception {
        return open(app, runnable -> { });
    }

    /** The same, its works run by that executor. */
    public static TripActivity open(Application app, java.util.concurrent.Executor works) throws Exception {
        TripEntryActivityTest.holdWork(app, works);
        TripStartTest.online(app);
        installDatabase(app);
        Intent intent = new Intent(app, TripActivity.class).putExtra("FORCE_DL", false);
        TripActivity activity = Robolectric.buildActivity(TripActivity.class, intent).setup().get();
        TripStartTest.settle(300);
        return activity;
    }

    /** A pull to refresh of the trip home, the traveller in Rome: the position is taken, then the home's data loads again. */
    private static void refresh(TripActivity activity) throws InterruptedException {
        TripTransportFragmentTest.inRome();
        new RefreshListener(activity).onRefresh();
        TripStartTest.settle(300);
    }

    private static String text(TripActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheMainTripAndRefreshesWithThePosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivity activity = open(app);
        assertEquals(View.VISIBLE, activity.parentWelcome.getVisibility());
        assertEquals("Rome and Florence", text(activity, R.id.welcome_user_tv));

        refresh(activity);
        assertEquals(41.9, Double.longBitsToDouble(app.getSharedPreferences(TripLocationTask.PREFS, Context.MODE_PRIVATE)
                .getLong(TripLocationTask.KEY_LAT, 0)), 1e-9);
    }

    @Test
    public void theMainTripShowsInItsContainerAndATapOpensTheTripEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivity activity = open(app);
        yc.AppSettings.open(app).execSQL("insert into ZTI_DESTINATION (ZID, ZVOYAGEID, ZGUIDENAME, ZSTARTDATE) values (?, 5, ?, ?), (?, 5, ?, ?)",
                new Object[] {10, "Rome", 100, 11, "Florence", 200});
        refresh(activity);
        View trip = activity.findViewById(R.id.titleDestinationTV);
        assertTrue(trip.isShown());
        assertEquals("Rome and Florence Rome\nFlorence", text(activity, R.id.titleDestinationTV) + " " + text(activity, R.id.tripDestinationsTV));
        assertEquals("Rome and Florence", text(activity, R.id.groupInfoNameTV)); // the header's group name

        ((View) trip.getParent()).performClick();
        assertEquals(TripEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        yc.AppSettings.open(app).execSQL("delete from ZTI_TRIPROLE_RELATION");
        refresh(activity);
        assertFalse(trip.isShown()); // no main trip, no trip shown
    }

    @Test
    public void theAgencyBlockOpensTheAgencyScreenWhoseAboutButtonShowsTheAboutPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivity activity = open(app);
        yc.AppSettings.open(app).execSQL("insert into ZTEXT (ZIDMTRIP, ZTITLE, ZTEXT) values (?, ?, ?)", new Object[] {6, "About", "<p>We sail</p>"});
        activity.findViewById(R.id.tripGoupInfoOldLL).performClick();
        GuideYourAgencyActivity agency = Robolectric.buildActivity(GuideYourAgencyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        agency.findViewById(R.id.infoIB).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        HtmlDialog about = (HtmlDialog) agency.getSupportFragmentManager().findFragmentByTag(HtmlDialog.class.getName());
        assertEquals("<p>We sail</p>", about.requireArguments().getString("html"));
    }

    @Test
    public void theBookingButtonShowsWithPagesThatHaveAnAddressAndListsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivity activity = open(app);
        View book = activity.findViewById(R.id.bookAPageBTN);
        String pages = "insert into ZPAGE (ZKEY, ZNAME, ZURL, ZURLISTEMPLATE) values (?, ?, ?, 0)";
        yc.AppSettings.open(app).execSQL(pages, new Object[] {"n", "Notes", null});
        refresh(activity);
        assertEquals(View.GONE, book.getVisibility()); // a page without an address is none

        yc.AppSettings.open(app).execSQL(pages, new Object[] {"m", "Museums", "http://127.0.0.1/museums"});
        refresh(activity);
        assertEquals(View.VISIBLE, book.getVisibility());
        book.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SavedListDialog list = (SavedListDialog) activity.getSupportFragmentManager().findFragmentByTag(SavedListDialog.class.getName());
        TripStartTest.until(() -> list.items.size() == 1);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/museums", activity.getSupportFragmentManager().findFragmentByTag(HttpClient.TAG)
                .getArguments().getString("url"));
    }

    @Test
    public void locationOffAsksForItsSettingsAndLogoutSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).edit()
                .putString(BaseActivity.SIGN_IN_KEYS[0], "7").commit();
        TripActivity activity = open(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        new RefreshListener(activity).onRefresh();
        TripStartTest.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertFalse(app.getSharedPreferences(TripLocationTask.PREFS, Context.MODE_PRIVATE).contains(TripLocationTask.KEY_LAT));

        activity.onNegativeBtnClick(R.string.Log_out_from_account, null, null);
        assertNull(app.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).getString(BaseActivity.SIGN_IN_KEYS[0], null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), next.getComponent());
        assertTrue(activity.isFinishing());
        TripStartTest.settle(300);
        try (android.database.Cursor trips = yc.AppSettings.open(app).rawQuery(
                "select (select count(*) from ZVOYAGE) + (select count(*) from ZTI_TRIPROLE_RELATION)", null)) {
            assertTrue(trips.moveToFirst());
            assertEquals("the next traveller finds no trip of this one", 0, trips.getInt(0));
        }
    }

    @Test
    public void topBarBadgeAsksForNotificationsWhileTheyAreOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        TripActivity activity = open(app);
        View badge = activity.findViewById(R.id.fragment_notification).findViewById(R.id.notificationIconTV);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enableLayout).getVisibility());
        badge.performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void voyageMenuShowsItsEntriesInARowWhoseTapRunsTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlightInfoQueries.cache(null);
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("KEY_MENU_ITEMS",
                "[{\"icon\":\"c\",\"action\":\"mtrip://contact\",\"titles\":{\"en\":\"Contact us\"}}, {\"action\":\"mtrip://x\"}]").commit();
        TripActivity activity = open(app);
        LinearLayout menu = activity.findViewById(R.id.menuItemLayout);
        FlightInfoQueries.cache(null);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(LinearLayout.HORIZONTAL, menu.getOrientation());
        assertEquals(2, menu.getChildCount());
        assertEquals("Contact us", ((TextView) menu.getChildAt(0).findViewById(R.id.itemText1)).getText().toString());
        menu.getChildAt(0).performClick();
        TripStartTest.settle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ContactDialog.TAG) != null);

        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().remove("KEY_MENU_ITEMS").commit();
        TripActivity none = Robolectric.buildActivity(TripActivity.class, activity.getIntent()).setup().get();
        TripStartTest.settle(300);
        assertEquals("no entries: no menu", View.GONE, none.findViewById(R.id.menuItemLayout).getVisibility());
    }
}
