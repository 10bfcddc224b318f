/*
 * Configures and starts a genius run. onCreateValidate loads the stored preferences into two
 * switches and an intensity seek bar, attaches a presenter to the category RecyclerView, and posts
 * a GeniusClickTask. Switch changes write back to LocaleUtils, and the only-favorites switch also
 * refreshes the presenter's controller. The launch button submits another GeniusClickTask and
 * keeps its Future in launchTask, which onDestroy cancels. The cancelled flag is shared state:
 * onDestroy sets it, and so does dismissing or confirming the please-wait dialog.
 */
package com.velbevik.view.itinerary.genius;

import geniushelpers.GeniusTaskHandler;

import geniushelpers.GeniusClickTask;

import geniushelpers.GeniusListPresenter;

import geniushelpers.GeniusSeekListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import observers.ObserverUtils;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.component.SwitchButton;
import com.tripmasters.guides.R;

import helpers.Analytics;

import selection.SelectionListener;

import geniusviews.GeniusDialog;

import geniusviews.GeniusListener;

import handlers.LocationObserver;

import launchers.ActivityLauncher;

import java.util.concurrent.Future;

import screen.ScreenTracker;
import screen.ScreenCallbacks;

import ui.ViewUtils;

import preferences.LocaleUtils;

import location.LocationHolder;

import location.LocationTracker;

import adapters.GeniusAdapterBinder;

import controllers.GeniusController;

import alerts.DialogUtils;

import categories.PlaceCategory;

import executors.BackgroundExecutor;

public class ItineraryGeniusActivity extends BaseActivity
        implements SelectionListener, View.OnClickListener, GeniusListener, ScreenCallbacks {

    public static final int DEFAULT_MODE = 0;

    public GeniusListPresenter presenter = new GeniusListPresenter(this, 0);
    public Future launchTask;

    public LocationHolder accountState;
    public LocationTracker locationWatcher;
    public LocationObserver locationCallback = new LocationObserver(this, 1);

    public boolean started;
    public boolean cancelled;

    public View favoriteTypeLayout;
    public TextView accommodationLabel;
    public SwitchButton onlyUsedFavoriteSwitch;
    public View helperOnlyUseFavView;

    public boolean onlyFavorites;

    /**
     * Opens the activity unless the caller is finishing; the true flag passed to ActivityLauncher
     * is the only difference from the load launch elsewhere.
     */
    public static void startIfLoggedIn(final Activity act) {
        if (!ViewUtils.isFinishing(act)) {
            ActivityLauncher.start(act, ItineraryGeniusActivity.class, true);
        }
    }

    /**
     * Splits the bar into thirds by integer division. For max 100, third is 33, so 0–33 gives low,
     * 34–66 gives middle and 67–100 gives high. For max below 3, third is 0, so only progress 0 is
     * low and anything higher is high.
     */
    public static void setIntensityLabel(final TextView intensityLabel, final int progress, final int maxProgressAxis) {
        final int third = maxProgressAxis / 3;

        final int lblRes;
        if (progress <= third) {
            lblRes = R.string.low;
        } else if (progress >= third && progress <= third * 2) {
            lblRes = R.string.middle;
        } else {
            lblRes = R.string.high;
        }
        intensityLabel.setText(lblRes);
    }

    @Override
    public void onInfoRequested(final int visitType, final int mode, final boolean catSelected) {
        // Opens the info dialog with a fixed -1 first argument, passes visitType and mode through,
        // and shows the Private_Place text; catSelected is not used.
        DialogUtils.show(-1,
                visitType,
                mode,
                false,
                R.string.Private_Place,
                getSupportFragmentManager());
    }

    @Override
    public void backButton() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onAction(final int callerId, final int taskCode) {
        // Callbacks from any other caller id are ignored. Of this caller's task codes, two open a
        // dialog or the accommodation category, and every other code posts a GeniusClickTask with
        // mode 2.
        if (callerId == 55200) {
            if (taskCode == 2350005) {
                GeniusDialog.show(900000, getSupportFragmentManager());
                return;
            }
            if (taskCode == 2350006) {
                ViewUtils.openCategory(PlaceCategory.ACCOMMODATION_GENIUS, false, this);
                return;
            }
            BackgroundExecutor.post(new GeniusClickTask(this, 2));
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // A null button can come through this callback, so it returns before calling getId.
        if (buttonView == null) {
            return;
        }
        final int buttonId = buttonView.getId();
        if (buttonId == R.id.favoriteSB) {
            // Stored as 1 or 0 under the same keys that onCreateValidate reads back with a default
            // of 1.
            LocaleUtils.getInstance(getApplicationContext()).putInt(isChecked
                            ? 1
                            : 0,
                    "U_DO_INCLUDE_FAVORITES");
        } else if (buttonId == R.id.overwriteVisitSB) {
            LocaleUtils.getInstance(getApplicationContext()).putInt(isChecked
                            ? 1
                            : 0,
                    "U_DO_REGENERATE");
        } else if (buttonId == R.id.onlyUsedFavorite) {
            // Checking only-favorites hides the favorite type options. It persists the choice as a
            // boolean, not an int like the other switches, and refreshes the controller so the
            // list reflects it.
            favoriteTypeLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            LocaleUtils.getInstance(getApplicationContext()).putBoolean("KY_IS_ONLY_FAV", isChecked);
            onlyFavorites = isChecked;
            final GeniusController controller = (GeniusController) presenter.controller;
            if (controller != null) {
                controller.refresh();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        final int i = v.getId();
        if (i == R.id.launchBtn) {
            ScreenTracker.track(this);
            Analytics.logEvent(getApplicationContext(), "Genius start");
            // The previous Future is passed to submit along with the new task, and whatever comes
            // back replaces it; onDestroy cancels the stored one.
            launchTask = BackgroundExecutor.submit(
                    new GeniusClickTask(this, 0),
                    launchTask);
        }
    }

    @Override
    public void onCreateValidate(final Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);

        setContentView(R.layout.itinerary_genius_activity);
        Analytics.logScreen(getApplicationContext(), "Genius");

        favoriteTypeLayout = findViewById(R.id.favoriteTypeLL);
        findViewById(R.id.launchBtn).setOnClickListener(this);

        accommodationLabel = findViewById(R.id.selectedAccommodationTV);
        findViewById(R.id.selectedAccommodationBtn).setVisibility(View.GONE);

        // onlyFavorites is only changed in onCheckedChanged, and the only-favorites switch is not
        // restored from preferences here, so on a fresh instance the layout starts visible.
        favoriteTypeLayout.setVisibility(onlyFavorites ? View.GONE : View.VISIBLE);
        SwitchButton favSB = findViewById(R.id.favoriteSB);
        // Default 1 means both switches start checked when nothing has been stored yet.
        boolean includeUserFav = LocaleUtils.getInstance(getApplicationContext()).getInt(1, "U_DO_INCLUDE_FAVORITES") == 1;
        favSB.setChecked(includeUserFav);
        favSB.setOnCheckedChangeListener(this);
        SwitchButton overwriteVisitSB = findViewById(R.id.overwriteVisitSB);
        boolean regenerate = LocaleUtils.getInstance(getApplicationContext()).getInt(1, "U_DO_REGENERATE") == 1;
        overwriteVisitSB.setChecked(regenerate);
        overwriteVisitSB.setOnCheckedChangeListener(this);
        onlyUsedFavoriteSwitch = findViewById(R.id.onlyUsedFavorite);
        onlyUsedFavoriteSwitch.setOnCheckedChangeListener(this);
        helperOnlyUseFavView = findViewById(R.id.helperOnlyUseFav);

        final TextView intensityLabel = findViewById(R.id.visitIntensityValueTV);


        double min;
        try {
            // The lower bound comes from a string resource; any parse failure falls back to 0.85.
            min = Double.parseDouble(getString(R.string.mtrip_min_do_intensity));
        } catch (final Exception ex) {
            min = 0.85d;
        }

        final float doIntensity = LocaleUtils.getInstance(getApplicationContext()).getFloat(
                "U_DO_INTENSITY",
                1F);

        final SeekBar f = findViewById(R.id.visitIntensitySB);
        // Maps stored intensity to progress at 120 steps per unit above min. With the defaults,
        // intensity 1 and min 0.85 give (1 − 0.85) × 120 = 18 after truncation; a value below min
        // gives a negative result.
        final double d = (doIntensity - min) * 120;
        f.setProgress((int) d);
        final int max = f.getMax();
        // Uses getProgress rather than d because SeekBar clamps setProgress to its range, so the
        // label matches what the bar actually shows.
        setIntensityLabel(intensityLabel, f.getProgress(), max);
        // The listener gets the same max and min, so it can apply the inverse mapping and relabel
        // as the user drags.
        f.setOnSeekBarChangeListener(new GeniusSeekListener(this, intensityLabel, max, min));

        BackgroundExecutor.runInBackground(new GeniusClickTask(this, 1));

        locationWatcher = LocationTracker.register(locationCallback, this);
        presenter.attach(new GeniusAdapterBinder(
                        new GeniusTaskHandler(this),
                        0),
                (RecyclerView) findViewById(R.id.categoriesPrefLV),
                this);

        // The controller exists only after attach; it is cast from the presenter's field and
        // refreshed if present.
        final GeniusController controller = (GeniusController) presenter.controller;
        if (controller != null) {
            controller.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Set before the cleanup below; it is the same flag the please-wait dialog callbacks set.
        cancelled = true;

        BackgroundExecutor.cancel(launchTask);
        launchTask = null;

        favoriteTypeLayout = null;
        accommodationLabel = null;
        onlyUsedFavoriteSwitch = null;
        helperOnlyUseFavView = null;

        // Null-checked because this is the only place the presenter is cleared.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        ObserverUtils.removeListener(locationWatcher, locationCallback);
        locationWatcher = null;
        locationCallback = null;

        accountState = null;
    }

    @Override
    public void onDialogDismiss(final int command) {
        super.onDialogDismiss(command);
        // Only the please-wait dialog sets cancelled; every other command is handled by the
        // superclass alone.
        if (command == R.string.Please_wait_while_the__mTrip_Genius__calculates_your_trip_itinerary) {
            cancelled = true;
        }
    }

    @Override
    public void onPositiveBtnClick(final int command, final String action, final Object item) {
        super.onPositiveBtnClick(command, action, item);
        if (command == R.string.Please_wait_while_the__mTrip_Genius__calculates_your_trip_itinerary) {
            cancelled = true;
        }
    }
}
