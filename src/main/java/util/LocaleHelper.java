package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user, as the sign-in keeps it in the app's preferences. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static final String KEY_TOKEN = "authentication_token";
    public static final String KEY_USER_ID = "user_id";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getAuthenticationToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    /** The user's id, 0 when signed out. */
    public static int getUserId(Context context) {
        return prefs(context).getInt(KEY_USER_ID, 0);
    }

    /** The signed-in traveller's stored values. */
    public static common.UserManager get(Context context) {
        return common.UserManager.getInstance(context);
    }

    public static boolean isLoggedIn(Context context) {
        return !getAuthenticationToken(context).isEmpty();
    }
}
