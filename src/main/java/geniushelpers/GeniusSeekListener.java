package geniushelpers;

import android.widget.SeekBar;
import android.widget.TextView;

import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;

import preferences.LocaleUtils;

/**
 * The planner's intensity bar: its label follows the bar (low, middle, high thirds of max), and
 * the intensity kept (U_DO_INTENSITY) is the minimum plus 1/120 per step, as the screen reads it.
 */
public final class GeniusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ItineraryGeniusActivity activity;
    public final TextView label;
    public final int max;
    public final double min;

    public GeniusSeekListener(ItineraryGeniusActivity activity, TextView label, int max, double min) {
        this.activity = activity;
        this.label = label;
        this.max = max;
        this.min = min;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ItineraryGeniusActivity.setIntensityLabel(label, progress, max);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float intensity = (float) (min + seekBar.getProgress() / 120d);
        LocaleUtils.getInstance(activity.getApplicationContext()).preferences.edit().putFloat("U_DO_INTENSITY", intensity).apply();
    }
}
