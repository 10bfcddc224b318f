package common;

import android.app.NotificationManager;
import android.content.Context;

public final class StringUtils {

    private StringUtils() {
    }

    /** Removes the notification shown under this id. */
    public static void cancelNotification(int notificationId, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
