package utils;

import android.content.Context;
import android.util.Log;

/** The screens that the user opens; with no analytics service in this build they go to the log. */
public final class Tracker {
    private Tracker() {
    }

    public static void track(Context context, String screenName) {
        Log.i("Analytics", "screen_view screen_name=" + screenName);
    }
}
