package common;

import android.content.Context;
import android.os.Bundle;

/** Records an analytics event of a category with one value (app.common.NotificationHelper logs it). */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(Context context, String category, String value) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("value", value);
        app.common.NotificationHelper.logEvent(context, category, params);
    }
}
