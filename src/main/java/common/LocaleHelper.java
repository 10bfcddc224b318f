package common;

import android.content.Context;

/** util.LocaleHelper under the name that these callers import. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static int getUserId(Context context) {
        return util.LocaleHelper.getUserId(context);
    }
}
