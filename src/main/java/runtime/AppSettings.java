package runtime;

import android.content.Context;
import android.os.Build;

import prefs.LocaleUtils;

/** Settings of the download code. */
public final class AppSettings {
    /** The preference that allows reporting download steps and errors. */
    public static final String TRACKING = "TRACKING_ENABLED";

    private AppSettings() {
    }

    public static boolean isTrackingEnabled(Context context) {
        return LocaleUtils.getPrefs(context).getBoolean(TRACKING, false);
    }

    public static String getUserAgent() {
        return "TravelGuides/1.0 (Android " + Build.VERSION.RELEASE + ")";
    }
}
