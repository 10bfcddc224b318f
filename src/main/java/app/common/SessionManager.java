package app.common;

import android.content.Context;

import app.data.User;

/** The signed-in user, as the sign-in keeps it (util.LocaleHelper). */
public final class SessionManager {
    private final org.json.JSONObject traveler;

    private SessionManager(Context context) {
        traveler = util.LocaleHelper.getTraveler(context);
    }

    public static SessionManager getInstance(Context context) {
        return new SessionManager(context.getApplicationContext());
    }

    public User getCurrentUser(Context context) {
        User user = new User();
        user.firstName = traveler.optString("first_name", null);
        user.lastName = traveler.optString("last_name", null);
        return user;
    }

    /** The traveller's (user's) id, 0 when signed out. */
    public static int getTravelerId(Context context) {
        return util.LocaleHelper.getUserId(context);
    }
}
