package app.helpers;

import android.content.Context;

/** The signed-in user. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static int getUserId(Context context) {
        return helpers.LocaleHelper.getUserId(context);
    }
}
