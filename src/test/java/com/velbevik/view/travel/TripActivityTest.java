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
import com.velbevik.view.travel.trip.activity.TripActivity;
import app.transport.TripTransportFragmentTest;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import contact.ContactDialog;
import tripactions.RefreshListener;
import triplocation.TripLocationTask;

/** The trip home: its layout, the main trip's name, the refresh through the location check, logout, the voyage menu. */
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

    /** The trip home of the installed database's main trip, online, once its first loads are done. */
    public static TripActivity open(Application app) throws Exception {
        TripStartTest.online(app);
        installDatabase(app);
        Intent intent = new Intent(app, TripActivity.class).putExtra("FORCE_DL", false);
        TripActivity activity = Robolectric.buildActivity(TripActivity.class, intent).setup().get();
        TripStartTest.settle(300);
        return activity;
    }

    @Test
    public void homeShowsTheMainTripAndRefreshesWithThePosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivity activity = open(app);
        assertEquals(View.VISIBLE, activity.parentWelcome.getVisibility());
        assertEquals("Rome and Florence", ((TextView) activity.findViewById(R.id.welcome_user_tv)).getText().toString());

        TripTransportFragmentTest.inRome();
        new RefreshListener(activity).onRefresh();
        TripStartTest.settle(300);
        assertEquals(41.9, Double.longBitsToDouble(app.getSharedPreferences(TripLocationTask.PREFS, Context.MODE_PRIVATE)
                .getLong(TripLocationTask.KEY_LAT, 0)), 1e-9);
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
