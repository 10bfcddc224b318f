package util;

import android.content.Context;

/** The signed-in user as the background work asks for it (LocaleHelper keeps it). */
public final class UserSession {
    private UserSession() {
    }

    public static boolean isSignedIn(Context context) {
        return LocaleHelper.isLoggedIn(context);
    }

    /** The user's id, 0 when signed out. */
    public static int getUserId(Context context) {
        return LocaleHelper.getUserId(context);
    }
}
