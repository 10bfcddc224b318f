package cleanup;

import android.content.Context;

import java.util.List;

import common.StringUtils;

/** Takes the shown notifications of the given notification ids off the screen. */
public final class NotificationCleaner {
    private NotificationCleaner() {
    }

    public static void clean(List<String> ids, Context context) {
        for (String id : ids) {
            if (!StringUtils.isBlank(id)) {
                StringUtils.cancelNotification(StringUtils.parseNotificationId(id), context);
            }
        }
    }
}
