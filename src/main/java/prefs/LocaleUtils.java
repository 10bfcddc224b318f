package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences. */
public final class LocaleUtils {
    public static final String PREFS = "app_prefs";

    private LocaleUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
