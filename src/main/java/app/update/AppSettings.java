package app.update;

import android.content.Context;

/** The trip that the app shows. */
public final class AppSettings {
    private AppSettings() {
    }

    /** The id of the trip (guide) open in the app. */
    public static int getTripId(Context context) {
        return config.AppSettings.getGuideId(context);
    }
}
