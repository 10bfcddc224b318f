package core;

import android.content.Context;
import util.LocaleHelper;

/** The signed-in user. */
public final class Users {
    private Users() {
    }

    /** 0 when signed out. */
    public static int currentUserId(Context context) {
        return LocaleHelper.getUserId(context);
    }
}
