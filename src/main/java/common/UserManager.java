package common;

import android.content.Context;
import android.content.SharedPreferences;

import user.Repository;

/** The signed-in traveller, as the app's preferences keep it. */
public final class UserManager {
    public static final String EMAIL = "user_email";
    public static final String FIRST_NAME = "user_first_name";
    public static final String LAST_NAME = "user_last_name";

    private final SharedPreferences prefs;

    private UserManager(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    /** The traveller's stored values (each null when not stored). */
    public Repository getUser(Context context) {
        return new Repository(prefs.getString(EMAIL, null), prefs.getString(FIRST_NAME, null), prefs.getString(LAST_NAME, null));
    }

    /** The signed-in traveller, null when no one has signed in. */
    public Repository getCurrentUser(Context context) {
        if (LocaleHelper.getUserId(context) == 0) {
            return null;
        }
        return new Repository(prefs.getString(EMAIL, null), prefs.getString(FIRST_NAME, null), prefs.getString(LAST_NAME, null));
    }
}
