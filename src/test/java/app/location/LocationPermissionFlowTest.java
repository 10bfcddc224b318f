package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import dialogs.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.LocaleHelper;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionFlowTest {

    /** A screen as the app's screens join the flow: dialog buttons go to its static handlers. */
    public static class Screen extends FragmentActivity implements ConfirmDialogListener, Lifecycle {
        static int mode;
        LocationPermissionFlow flow;
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            flow = new LocationPermissionFlow(60, mode, true, this, this);
        }

        @Override
        public void onPositiveBtnClick(int requestCode, String message, Object payload) {
            LocationPermissionFlow.dispatchRequest(requestCode, this, flow);
        }

        @Override
        public void onNegativeBtnClick(int requestCode, String message, Object payload) {
            LocationPermissionFlow.dispatchResult(requestCode, this, flow);
        }

        @Override
        public void onNeutralBtnClick(int requestCode, String message, Object payload) {
            LocationPermissionFlow.recordDeclined(requestCode, this, flow);
        }

        @Override public void onCancelled() { events.add("cancelled"); }
        @Override public void onDeclined() { events.add("declined"); }
        @Override public void onGranted() { events.add("granted"); }
    }

    private static Screen open(int mode, boolean locationOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(locationOn);
        Screen.mode = mode;
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantsWhenFineLocationIsHeldAndLocationIsOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screen screen = open(2460000, true);
        LocationPermissionFlow.requestServicesCheck(screen.flow, screen);
        assertEquals(List.of("granted"), screen.events);
    }

    @Test
    public void refusalIsCancelledOrRememberedAsDeclined() {
        Screen screen = open(2460000, true);
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        LocationPermissionFlow.requestServicesCheck(screen.flow, screen);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("cancelled"), screen.events);

        LocationPermissionFlow.requestServicesCheck(screen.flow, screen);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(LocaleHelper.getInstance(screen).getBoolean("DAA_60_4420000", false));
        // Remembered: the next request declines without a dialog.
        LocationPermissionFlow.requestServicesCheck(screen.flow, screen);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("cancelled", "declined", "declined"), screen.events);
    }

    @Test
    public void asksForFineLocationThenForBackgroundInTheSettings() {
        Screen screen = open(2450000, true);
        LocationPermissionFlow.requestServicesCheck(screen.flow, screen);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(screen).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        // Fine location alone is not enough in this mode: the background dialog leads to the settings.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(screen.events.isEmpty());
    }

    @Test
    public void setupDialogLeadsToTheSettingsUntilBackgroundIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screen screen = open(2450000, true);
        LocationPermissionFlow.dispatchResult(60 + 2470000, screen, screen.flow);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Back from the settings without "all the time": the setup dialog again.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        press(DialogInterface.BUTTON_POSITIVE);
        settings = shadowOf(screen).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationOffLeadsToTheLocationSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screen screen = open(2460000, false);
        LocationPermissionFlow.requestServicesCheck(screen.flow, screen);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.events.isEmpty());
    }
}
