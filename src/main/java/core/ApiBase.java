package core;

import android.content.Context;

import util.LocaleHelper;

/** The base of the API classes: the token that their calls send, under each caller's name. */
public abstract class ApiBase {
    /** The signed-in user's token, or "" when signed out. */
    public static String getUserToken(Context context) {
        return LocaleHelper.getAuthenticationToken(context);
    }

    public static String getCmsAuthToken(Context context) {
        return getUserToken(context);
    }

    public static String getCMSToken(Context context) {
        return getUserToken(context);
    }

    public static String getAuthToken(Context context) {
        return getUserToken(context);
    }

    public static String getAuthHeaders(Context context) {
        return getUserToken(context);
    }
}
