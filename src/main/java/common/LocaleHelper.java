package common;

import android.content.Context;

/** Who uses the app on this device. */
public final class LocaleHelper {

    /** The preference that holds the signed-in user's id. */
    public static final String KEY_USER_ID = "user_id";

    private LocaleHelper() {
    }

    /** The signed-in user's id; -1 when nobody is signed in. */
    public static int getCurrentId(Context context) {
        return preferences.LocaleUtils.getPreferences(context).getInt(-1, KEY_USER_ID);
    }
}
