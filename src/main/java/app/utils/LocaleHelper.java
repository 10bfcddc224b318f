package app.utils;

import android.content.Context;

/** The signed-in traveller's id, as the preferences keep it (-1 when signed out). */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static int getUserId(Context context) {
        int id = util.LocaleHelper.getUserId(context);
        return id == 0 ? -1 : id;
    }
}
