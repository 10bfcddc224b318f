package common;

import android.content.Context;

/** The app's usage events of a shared item (app.util.NotificationHelper logs them). */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /** A share of one item (id -1 when it has none) of the given kind: itinerary, poi ... */
    public static void show(Context context, int itemId, String contentType) {
        app.util.NotificationHelper.logShare(context, itemId, contentType);
    }

    /** An item chosen (select_content), with the parameters that name it. */
    public static void trackEvent(Context context, android.os.Bundle params) {
        app.common.NotificationHelper.logEvent(context, "select_content", params);
    }

    /** The same event as show: a share of one item of the given kind. */
    public static void post(Context context, int itemId, String contentType) {
        show(context, itemId, contentType);
    }
}
