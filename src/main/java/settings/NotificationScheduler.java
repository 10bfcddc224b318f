package settings;

import android.content.Context;
import android.content.Intent;

/** Tells the app's scheduler receiver that the scheduled notifications changed. */
public final class NotificationScheduler {
    private final Context context;

    private NotificationScheduler(Context context) {
        this.context = context;
    }

    public static NotificationScheduler getInstance(Context context) {
        return new NotificationScheduler(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void refresh() {
        context.sendBroadcast(new Intent(context.getPackageName() + ".action.SCHEDULER").setPackage(context.getPackageName()));
    }
}
