package screen;

import android.util.Log;

import androidx.fragment.app.Fragment;

/** The screens' usage events (as app.util.NotificationHelper, to the log: no analytics service here). */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    /** A tap on a screen's action, named by the screen's class. */
    public static void track(Fragment screen) {
        Log.i("Analytics", "select_content screen=" + screen.getClass().getSimpleName());
    }

    /** A tap on a screen's action, for a whole screen (an activity). */
    public static void track(android.app.Activity screen) {
        Log.i("Analytics", "select_content screen=" + screen.getClass().getSimpleName());
    }
}
