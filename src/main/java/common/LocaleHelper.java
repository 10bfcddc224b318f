package common;

import android.content.Context;

/** Who is signed in (util.LocaleHelper). */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The signed-in traveller's id, 0 when nobody is signed in. */
    public static int getUserId(Context context) {
        return util.LocaleHelper.getUserId(context);
    }

    /** The signed-in user's id; -1 when nobody is signed in. */
    public static int getCurrentId(Context context) {
        int id = util.LocaleHelper.getUserId(context);
        return id == 0 ? -1 : id;
    }
}
