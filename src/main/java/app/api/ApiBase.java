package app.api;

import android.content.Context;

/** The tokens that this package's callers send with their requests (core.ApiBase holds them). */
public final class ApiBase {
    private ApiBase() {
    }

    /** The signed-in traveller's token, for the travel API. */
    public static String authHeaders(Context context) {
        return core.ApiBase.getUserToken(context);
    }

    /** The token for the guide (CMS) calls. */
    public static String guideHeaders(Context context) {
        return core.ApiBase.getCmsAuthToken(context);
    }
}
