package analytics;

import android.content.Context;

/** The app's usage events of a shared item (app.util.NotificationHelper logs them). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static void logShare(Context context, int itemId, String contentType) {
        app.util.NotificationHelper.logShare(context, itemId, contentType);
    }
}
