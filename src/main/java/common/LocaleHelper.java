package common;

import android.content.Context;

import prefs.LocaleUtils;

/** Who is signed in. */
public final class LocaleHelper {
    /** The preference that holds the signed-in traveller's id. */
    public static final String USER_ID = "user_id";

    private LocaleHelper() {
    }

    /** The signed-in traveller's id, 0 when nobody is signed in. */
    public static int getUserId(Context context) {
        return LocaleUtils.getPrefs(context).getInt(USER_ID, 0);
    }

    /** The preference that holds the signed-in user's id. */
    public static final String KEY_USER_ID = "user_id";

    /** The signed-in user's id; -1 when nobody is signed in. */
    public static int getCurrentId(Context context) {
        return preferences.LocaleUtils.getPreferences(context).getInt(-1, KEY_USER_ID);
    }
}
