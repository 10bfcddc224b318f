package helpers;

import android.content.Context;

/** The screens' analytics events (util.Analytics records them). */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        util.Analytics.logEvent(context, event);
    }

    /** The user opened the screen of that name. */
    public static void logScreen(Context context, String screenName) {
        util.Analytics.logEvent(context, "screen_view " + screenName);
    }
}
