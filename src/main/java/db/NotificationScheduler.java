package db;

import android.content.ContentValues;
import android.content.Context;

import notifications.NotificationData;

/** Records the trip notifications that are scheduled, one znotification row each (not fired yet). */
public final class NotificationScheduler {
    private final AppSettings data;

    private NotificationScheduler(AppSettings data) {
        this.data = data;
    }

    public static NotificationScheduler getInstance(Context context) {
        return new NotificationScheduler(AppSettings.getInstance(context));
    }

    /** Writes the notification's row, or marks it fired already when it is shown now. */
    public void schedule(NotificationData notification, boolean fired) {
        ContentValues values = new ContentValues();
        values.put("ZNOTIFICATIONID", notification.nid);
        values.put("ZSKU", notification.nid);
        values.put("ZVOYAGEID", notification.voyageId);
        values.put("ZUSERID", notification.userId);
        values.put("ZFIRED", fired ? 1 : 0);
        data.database.insert("ZNOTIFICATION", null, values);
    }
}
