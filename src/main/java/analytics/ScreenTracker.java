package analytics;

import android.content.Context;

/** Records the screens that the user opens (utils.Tracker). */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    public static void track(Context context, String screenName) {
        utils.Tracker.track(context, screenName);
    }
}
