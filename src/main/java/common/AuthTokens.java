package common;

import android.content.Context;
import util.LocaleHelper;

/** The signed-in user's token for the travel API. */
public final class AuthTokens {
    private AuthTokens() {
    }

    public static String get(Context context) {
        return LocaleHelper.getAuthenticationToken(context);
    }
}
