package com.velbevik.view.settings.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The general settings: language, home currency, the tracking switch and its location flow, the exact-alarm switch. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsFragmentTest {
    AppCompatActivity activity;

    GeneralSettingsFragment open(int uta) throws Exception {
        com.velbevik.view.travel.TripActivityTest.forgetViewModelFactory();
        prefs().edit().putInt("UTA", uta).commit();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        GeneralSettingsFragment settings = new GeneralSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        return settings;
    }

    static SharedPreferences prefs() {
        return prefs.LocaleUtils.getPrefs(RuntimeEnvironment.getApplication());
    }

    static void pick(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLanguagePickedIsShownAndApplied() throws Exception {
        GeneralSettingsFragment settings = open(0);
        settings.binding.languageTV.performClick();
        pick(1); // the second language, French
        assertEquals("Français", settings.binding.languageTV.getText().toString());
        for (int i = 0; i < 100 && !settings.binding.languageTV.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(settings.binding.languageTV.isEnabled());
        assertEquals("fr", locale.LocaleUtils.getLocale(activity).getLanguage());
    }

    @Test
    public void theHomeCurrencyPickedIsKept() throws Exception {
        GeneralSettingsFragment settings = open(0);
        settings.binding.homeCurrencyTV.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int euro = 0;
        while (!String.valueOf(dialog.getListView().getAdapter().getItem(euro)).startsWith("EUR")) {
            euro++;
        }
        pick(euro);
        assertTrue(settings.binding.homeCurrencyTV.getText().toString().startsWith("EUR"));
        assertEquals("EUR", prefs().getString("currencyKey", null));
    }

    @Test
    public void theTrackingSwitchIsOnForUta3AndTurningItOffStopsTheTracking() throws Exception {
        assertFalse(((CompoundButton) open(1).binding.trackSwitchBtn).isChecked());
        CompoundButton track = (CompoundButton) open(3).binding.trackSwitchBtn;
        assertTrue(track.isChecked());
        track.setPressed(true);
        track.setChecked(false);
        assertEquals(0, prefs().getInt("UTA", -1));
    }

    @Test
    public void turningTrackingOnGoesThroughTheLocationFlow() throws Exception {
        CompoundButton track = (CompoundButton) open(0).binding.trackSwitchBtn;
        track.setPressed(true);
        track.setChecked(true); // no permission yet: it is asked for
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, prefs().getInt("UTA", -1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        track = (CompoundButton) open(0).binding.trackSwitchBtn;
        track.setPressed(true);
        track.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs().getInt("UTA", -1));
    }

    @Test
    @Config(sdk = 35)
    public void theExactAlarmSwitchOpensItsSystemPage() throws Exception {
        shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).setCanScheduleExactAlarms(false);
        GeneralSettingsFragment settings = open(0);
        assertFalse(((CompoundButton) settings.binding.descriptionAllowExactAlarmSwitchBtn).isChecked());
        settings.binding.descriptionAllowExactAlarmSwitchBtn.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, opened.getAction());
    }
}
