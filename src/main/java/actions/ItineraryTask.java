package actions;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;
import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;

import navigation.Navigator;

/**
 * A button of the itinerary screen (kind 12), by code: 2350010 opens the genius planner,
 * 2350011 the guide's map of places, to add one to the trip by hand.
 */
public final class ItineraryTask implements Runnable {
    public final int code;
    public final int kind;
    public final Fragment fragment;

    public ItineraryTask(int code, int kind, Fragment fragment) {
        this.code = code;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (kind != 12 || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (code == 2350010) {
                ItineraryGeniusActivity.startIfLoggedIn(activity);
            } else if (code == 2350011) {
                Navigator.open(activity, GuideBrowserMapActivity.class, false);
            }
        });
    }
}
