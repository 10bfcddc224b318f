package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** The app's usage events; with no analytics service in this build they go to the log. */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /** A share of one item (id -1 when it has none) of the given kind: journal, picture ... */
    public static void logShare(Context context, int itemId, String contentType) {
        Log.i("Analytics", "share content_type=" + contentType + (itemId == -1 ? "" : " item_id=" + itemId));
    }

    /** An event with its parameters (app.common.NotificationHelper logs it). */
    public static void logEvent(Context context, String name, Bundle params) {
        app.common.NotificationHelper.logEvent(context, name, params);
    }
}
