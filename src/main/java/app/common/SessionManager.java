package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.User;

/** The signed-in user, as the sign-in keeps it in the app's preferences (util.LocaleHelper's). */
public final class SessionManager {
    private final SharedPreferences prefs;

    private SessionManager(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        return new SessionManager(context.getApplicationContext());
    }

    public User getCurrentUser(Context context) {
        User user = new User();
        user.firstName = prefs.getString("first_name", null);
        user.lastName = prefs.getString("last_name", null);
        return user;
    }

    /** The traveller's (user's) id, 0 when signed out. */
    public static int getTravelerId(Context context) {
        return util.LocaleHelper.getUserId(context);
    }
}
