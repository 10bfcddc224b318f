package app.work;

import android.content.Context;

import androidx.work.WorkManager;

/** The token and the work manager of the guide's background requests. */
public final class ApiBase {
    private ApiBase() {
    }

    /** The signed-in user's token, or "" when signed out. */
    public static String getAuthToken(Context context) {
        return core.ApiBase.getAuthToken(context);
    }

    public static WorkManager getWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }
}
