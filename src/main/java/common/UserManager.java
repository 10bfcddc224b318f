package common;

import android.content.Context;

import user.Repository;

/** The signed-in traveller, as the sign-in keeps it (util.LocaleHelper.getTraveler). */
public final class UserManager {
    private final org.json.JSONObject traveler;

    private UserManager(Context context) {
        traveler = util.LocaleHelper.getTraveler(context);
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    /** The traveller's stored values (each null when not stored). */
    public Repository getUser(Context context) {
        return new Repository(traveler.optString("email", null), traveler.optString("first_name", null), traveler.optString("last_name", null));
    }

    /** The signed-in traveller, null when no one has signed in. */
    public Repository getCurrentUser(Context context) {
        if (LocaleHelper.getUserId(context) == 0) {
            return null;
        }
        return getUser(context);
    }
}
