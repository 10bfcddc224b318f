package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.destination.map.navigation.CruiseNavigationMapActivity;
import com.velbevik.view.travel.trip.activity.TripActivity;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DeleteTravelDataWorker;
import com.velbevik.workers.app.DownloadWorker;
import dialogs.MessageDialog;
import app.transport.TripTransportFragmentTest;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import sync.TripSync;

/**
 * The trip entry's answers to the sync work's progress modes (KEY_MODE), the download guides and
 * maps question of its offline switch (TaskDispatcher kind 10), the location buttons, the ship's remembered place and the route to it, and the settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class TripEntryModesTest {
    Application app = RuntimeEnvironment.getApplication();
    WorkManager work;

    @After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        TripEntryActivityTest.forgetWorkManager();
    }

    TripEntryActivity open() throws Exception {
        TripEntryActivityTest.forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        work = WorkManager.getInstance(app);
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        return screen();
    }

    TripEntryActivity screen() throws InterruptedException {
        TripEntryActivity activity = Robolectric.buildActivity(TripEntryActivity.class,
                new Intent(app, TripEntryActivity.class)).setup().get();
        TripStartTest.settle(300);
        return activity;
    }

    /** The sync work reports its progress, as WorkManager hands it to the screen's observer. */
    static void progress(TripEntryActivity activity, Data data) {
        activity.getRefreshTask().onChanged(Collections.singletonList(new WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING,
                Data.EMPTY, Collections.emptyList(), data, 0, 0)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Data mode(int mode) {
        return new Data.Builder().putInt("KEY_MODE", mode).build();
    }

    public static MessageDialog dialog(TripEntryActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialog) {
                return (MessageDialog) f;
            }
        }
        return null;
    }

    public static void click(MessageDialog dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String next(TripEntryActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aLockedTripShowsItsDateAndOkOpensTheTripHome() throws Exception {
        TripEntryActivity activity = open();
        progress(activity, new Data.Builder().putInt("KEY_MODE", 1618)
                .putString("lock_timestamp", "{\"voyage\": {\"lock_timestamp\": \"2026-12-20T10:00:00Z\"}}").build());
        MessageDialog lock = dialog(activity);
        String text = lock.requireArguments().getString(MessageDialog.KEY_TEXT);
        assertNotEquals(activity.getString(R.string.Your_trip_is_currently_being_updated___Please_come_back_after_STRING_to_try_again__or_contact_your_travel_agent_for_more_details__, ""), text);
        assertTrue(text, text.contains("2026"));
        click(lock, DialogInterface.BUTTON_POSITIVE);
        assertEquals(TripActivity.class.getName(), next(activity));
    }

    @Test
    public void modes1616And1619OpenTheTripHomeAnd1617SignsOut() throws Exception {
        start.SignedIn.as(app, 7, "tok", "Ann", "Lee");
        TripEntryActivity activity = open();
        for (int code : new int[] {1616, 1619}) {
            progress(activity, mode(code));
            assertEquals(TripActivity.class.getName(), next(activity));
            activity = screen();
        }
        progress(activity, mode(1617));
        assertNull(app.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).getString(BaseActivity.SIGN_IN_KEYS[0], null));
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadErrorNamesTheFileAndTryAgainQueuesTheSync() throws Exception {
        TripEntryActivity activity = open();
        progress(activity, new Data.Builder().putInt("KEY_MODE", 121).putString("BCD_1", "rome").putString("BCD_51", "C103").build());
        MessageDialog error = dialog(activity);
        assertEquals(activity.getString(R.string.There_was_an_error_while_downloading_the__STRING__file___Please_try_again___If_it_continues_please_contact_us_at_STRING,
                "rome", "support@mail.example") + "\nC103\n", error.requireArguments().getString(MessageDialog.KEY_TEXT));
        assertTrue(work.getWorkInfosForUniqueWork(TripSync.WORK_NAME).get().isEmpty());
        click(error, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, work.getWorkInfosForUniqueWork(TripSync.WORK_NAME).get().size());
    }

    @Test
    public void theAccountPromptIsAskedUnlessAnsweredAndNotNowIsKept() throws Exception {
        prefs.LocaleUtils.getPrefs(app).edit().putInt("UTA", 3).commit();
        TripEntryActivity activity = open();
        progress(activity, mode(554));
        assertNull(dialog(activity));

        prefs.LocaleUtils.getPrefs(app).edit().remove("UTA").commit();
        progress(activity, mode(554));
        MessageDialog prompt = dialog(activity);
        assertEquals(activity.getString(R.string.location_background_message), prompt.requireArguments().getString(MessageDialog.KEY_TEXT));
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, prefs.LocaleUtils.getPrefs(app).getInt("UTA", -1));
    }

    @Test
    public void theOfflineSwitchAsksToDeleteGuidesAndMapsAndEachAnswerQueuesItsWork() throws Exception {
        TripEntryActivity activity = open();
        yc.AppSettings.open(app).execSQL("insert into ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN, ZISOFFLINE) values (?, ?, ?)",
                new Object[] {5, 1, 0});
        activity.findViewById(R.id.activeSB).performClick();
        TripStartTest.settle(300);
        assertEquals(1, queryInt("select ZISOFFLINE from ZTI_TRIPROLE_RELATION where ZISMAIN = 1"));
        MessageDialog question = dialog(activity);
        assertEquals(activity.getString(R.string.Do_you_want_to_delete_guides_and_maps__),
                question.requireArguments().getString(MessageDialog.KEY_TEXT));

        click(question, DialogInterface.BUTTON_POSITIVE); // "No": the guides are downloaded again
        assertEquals(1, work.getWorkInfosForUniqueWork(BaseWorker.uniqueWorkName(app, DownloadWorker.class, "main_loader")).get().size());
        activity.onNegativeBtnClick(R.string.Do_you_want_to_delete_guides_and_maps__, null, null); // "Delete"
        assertEquals(2, work.getWorkInfosForUniqueWork(BaseWorker.uniqueWorkName(app, DeleteTravelDataWorker.class, " ")).get().size());
    }

    int queryInt(String sql) {
        try (android.database.Cursor c = yc.AppSettings.open(app).rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    TripEntryActivity openWithLocation() throws Exception {
        TripEntryActivity activity = open();
        TripTransportFragmentTest.inRome();
        return activity;
    }

    @Test
    public void theFourLocationButtonsShowTheirLabelsAndWithNothingRememberedTheWayButtonSaysSo() throws Exception {
        TripEntryActivity activity = openWithLocation();
        View root = activity.findViewById(R.id.tripDestinationML);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        int[][] buttons = {{R.id.rememberLocationBtn, R.string.Remember_my_location}, {R.id.directionToTravelLocationBtn, R.string.map_directions},
                {R.id.rememberShipBtn, R.string.Remember_the_ship_s_location}, {R.id.directionToShipBtn, R.string.Route_to_the_ship}};
        for (int[] button : buttons) {
            TextView view = activity.findViewById(button[0]);
            assertEquals(activity.getString(button[1]), view.getText().toString());
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }

        activity.findViewById(R.id.directionToTravelLocationBtn).performClick(); // 741, no place remembered
        assertNull(TripStartTest.nextStarted(activity));
        assertEquals(activity.getString(R.string.Done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShipsRememberedPlaceAndTimeAreKeptAndTheRouteLeadsBackToIt() throws Exception {
        TripEntryActivity activity = openWithLocation();
        activity.findViewById(R.id.rememberShipBtn).performClick();
        TripStartTest.settle(300);
        MessageDialog ship = dialog(activity);
        assertEquals(723, ship.requireArguments().getInt(MessageDialog.KEY_CODE));
        assertEquals("41.90000, 12.50000", ship.requireArguments().getString(MessageDialog.KEY_TEXT));
        click(ship, DialogInterface.BUTTON_POSITIVE);

        activity = screen(); // the trip entry again: its trip carries the remembered place
        activity.findViewById(R.id.rememberShipBtn).performClick();
        TripStartTest.settle(300);
        ship = dialog(activity);
        assertTrue("the time remembered shows", ship.requireArguments().getString(MessageDialog.KEY_TEXT).contains("\n"));
        click(ship, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-1L, prefs.LocaleUtils.getPrefs(app).getLong("key.SAVE_TIME_5", -1L)); // the parking's time is another

        TripTransportFragmentTest.at(41.8, 12.4); // away from the ship
        activity.findViewById(R.id.directionToShipBtn).performClick(); // 7472
        Intent route = TripStartTest.nextStarted(activity);
        assertEquals(CruiseNavigationMapActivity.class.getName(), route.getComponent().getClassName());
        CruiseNavigationMapActivity screen = Robolectric.buildActivity(CruiseNavigationMapActivity.class, route).setup().get();
        Fragment map = screen.getSupportFragmentManager().findFragmentById(R.id.map_ex_routing_fragment);
        routing.RoutingMapFragment routeMap = (routing.RoutingMapFragment) map.getChildFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        assertEquals("41.8,12.4 41.9,12.5 7472", routeMap.start + " " + routeMap.end + " " + routeMap.routeCode);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing()); // back to the trip entry
    }

    @Test
    public void theSettingsButtonOpensTheSettings() throws Exception {
        TripActivityTest.forgetViewModelFactory();
        TripEntryActivity activity = open();
        activity.findViewById(R.id.settingTv).performClick();
        TripStartTest.settle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof com.velbevik.view.settings.app.GeneralSettingsFragment);
    }
}
