package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbevik.view.BaseActivity;

import common.UserManager;

import org.json.JSONObject;

/**
 * The signed-in user, as the sign-in keeps it (BaseActivity.SIGN_IN_PREFS: the user id and the
 * token under BaseActivity.SIGN_IN_KEYS), and the app's preferences.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static final String KEY_TOKEN = BaseActivity.SIGN_IN_KEYS[1];
    public static final String KEY_USER_ID = BaseActivity.SIGN_IN_KEYS[0];

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences signIn(Context context) {
        return context.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE);
    }

    public static String getAuthenticationToken(Context context) {
        return signIn(context).getString(KEY_TOKEN, "");
    }

    /** The user's id, 0 when signed out. */
    public static int getUserId(Context context) {
        try {
            return Integer.parseInt(signIn(context).getString(KEY_USER_ID, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The traveller of the kept sign-in answer (id, email, first_name, last_name); empty when signed out. */
    public static JSONObject getTraveler(Context context) {
        JSONObject answer = StringUtils.parseJson(signIn(context).getString(BaseActivity.SIGN_IN_KEYS[3], null));
        JSONObject traveler = answer == null ? null : answer.optJSONObject("traveler");
        return traveler == null ? new JSONObject() : traveler;
    }

    /** The signed-in traveller's stored values. */
    public static UserManager get(Context context) {
        return UserManager.getInstance(context);
    }

    public static boolean isLoggedIn(Context context) {
        return !getAuthenticationToken(context).isEmpty();
    }
}
