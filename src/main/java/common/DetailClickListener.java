package common;

import android.content.Context;

/** Analytics of the detail screens. */
public final class DetailClickListener {

    private DetailClickListener() {
    }

    /** Records that the user opened this screen (utils.Tracker). */
    public static void track(Context context, String screenName) {
        utils.Tracker.track(context, screenName);
    }

    /** The same record as track: the user opened this screen. */
    public static void logScreen(Context context, String screenName) {
        track(context, screenName);
    }

    /** Records that the user opened this screen, as track does. */
    public static void trackScreen(Context context, String screenName) {
        track(context, screenName);
    }
}
