package util;

import android.content.Context;
import android.util.Log;

/** Records the user's actions, to the log. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        Log.i("analytics", event);
    }
}
