package util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** The analytics calls of this package's callers (no analytics service here: app.common.NotificationHelper logs them). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void logEvent(Context context, String name, Bundle params) {
        app.common.NotificationHelper.logEvent(context, name, params);
    }

    /** Names the signed-in user for the events that follow. */
    public static void saveUserId(Context context, String userId) {
        Log.i("Analytics", "user " + userId);
    }
}
