package common;

import android.content.Context;
import android.os.Bundle;

/** Records an analytics event of a category with one value (helpers.EventTracker logs it under the category). */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(Context context, String category, String value) {
        Bundle params = new Bundle();
        params.putString("content_type", category);
        params.putString("value", value);
        helpers.EventTracker.log(context, params);
    }
}
