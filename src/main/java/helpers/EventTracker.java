package helpers;

import android.content.Context;
import android.os.Bundle;

import app.common.NotificationHelper;

/** Records an analytics event given only by its parameters; it is named by its "content_type". */
public final class EventTracker {
    private EventTracker() {
    }

    public static void log(Context context, Bundle params) {
        NotificationHelper.logEvent(context, params.getString("content_type"), params);
    }
}
