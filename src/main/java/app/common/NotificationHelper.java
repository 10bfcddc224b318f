package app.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Records an analytics event of the app (there is no analytics service here: it is logged). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void logEvent(Context context, String name, Bundle params) {
        Log.i("Analytics", name + " " + params);
    }
}
