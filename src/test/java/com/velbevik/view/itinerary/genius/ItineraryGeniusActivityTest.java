package com.velbevik.view.itinerary.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tripmasters.guides.R;
import geniusviews.GeniusDialog;
import listing.PoiListDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The itinerary genius: its settings, launch (GeniusClickTask 0), the kept "only favourites" (1), its onAction codes. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryGeniusActivityTest {

    static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    ItineraryGeniusActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.velbevik.view.travel.TripActivityTest.installSchema(app); // the first-run database, as the launcher installs it
        yc.AppSettings.open(app).execSQL("INSERT INTO ZGUIDE (ZIDMTRIP, ZISSELECTED) VALUES (?, ?)", new Object[] {1, 1});
        yc.AppSettings.open(app).execSQL("INSERT INTO ZTRIP (Z_PK, ZGUIDE, ZNAME, ZISMAIN) VALUES (?, ?, ?, ?)", new Object[] {50, 1, "Rome", 1});
        return Robolectric.buildActivity(ItineraryGeniusActivity.class).setup().get();
    }

    @Test
    public void theSettingsAreKept() throws Exception {
        prefs().edit().putBoolean("KY_IS_ONLY_FAV", true).commit();
        ItineraryGeniusActivity genius = open();
        settle(() -> genius.onlyUsedFavoriteSwitch.isChecked()); // GeniusClickTask 1 shows the kept choice
        assertEquals(View.GONE, genius.favoriteTypeLayout.getVisibility());
        genius.onlyUsedFavoriteSwitch.setChecked(false);
        assertEquals(View.VISIBLE, genius.favoriteTypeLayout.getVisibility());
        assertEquals(false, prefs().getBoolean("KY_IS_ONLY_FAV", true));

        CompoundButton favorites = genius.findViewById(R.id.favoriteSB);
        assertTrue(favorites.isChecked());
        favorites.setChecked(false);
        assertEquals(0, prefs().getInt("U_DO_INCLUDE_FAVORITES", -1));
        ((CompoundButton) genius.findViewById(R.id.overwriteVisitSB)).setChecked(false);
        assertEquals(0, prefs().getInt("U_DO_REGENERATE", -1));

        SeekBar intensity = genius.findViewById(R.id.visitIntensitySB);
        intensity.setProgress(intensity.getMax());
        shadowOf(intensity).getOnSeekBarChangeListener().onStopTrackingTouch(intensity);
        double min = Double.parseDouble(genius.getString(R.string.mtrip_min_do_intensity));
        assertEquals(min + intensity.getMax() / 120d, prefs().getFloat("U_DO_INTENSITY", 0), 1e-6);
        assertEquals(genius.getString(R.string.high), ((TextView) genius.findViewById(R.id.visitIntensityValueTV)).getText().toString());
    }

    @Test
    public void launchPlansTheMainTripAndClosesWithItsResult() throws Exception {
        ItineraryGeniusActivity genius = open();
        genius.findViewById(R.id.launchBtn).performClick();
        settle(genius::isFinishing);
        assertTrue(genius.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(genius).getResultCode());
    }

    @Test
    public void theActionCodesOpenTheHelpAndTheStays() throws Exception {
        ItineraryGeniusActivity genius = open();
        genius.onAction(55200, 2350005);
        genius.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(genius.getSupportFragmentManager().findFragmentByTag(GeniusDialog.TAG));
        genius.onAction(55200, 2350006);
        genius.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(genius.getSupportFragmentManager().findFragmentByTag(PoiListDialog.class.getName()));
    }
}
