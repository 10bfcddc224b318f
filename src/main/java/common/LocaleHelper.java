package common;

import android.content.Context;

/** The signed-in traveller as the app's preferences keep it. */
public final class LocaleHelper {
    /** The preference that holds the signed-in traveller's id. */
    public static final String USER_ID = "user_id";

    private LocaleHelper() {
    }

    /** The traveller's id, 0 when no one has signed in. */
    public static int getUserId(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getInt(USER_ID, 0);
    }
}
