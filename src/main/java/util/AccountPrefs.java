package util;

import android.content.Context;

/** The signed-in account's settings. */
public final class AccountPrefs {
    private AccountPrefs() {
    }

    public static int getUserId(Context context) {
        return LocaleHelper.getUserId(context);
    }
}
