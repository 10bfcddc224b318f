package analytics;

import android.content.Context;
import android.os.Bundle;

/** Records an analytics event known by its number (app.common.NotificationHelper logs it). */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(int eventId, Context context) {
        Bundle params = new Bundle();
        params.putInt("event_id", eventId);
        app.common.NotificationHelper.logEvent(context, "event_" + eventId, params);
    }
}
