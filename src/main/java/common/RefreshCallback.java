package common;

import android.content.Context;

import util.LocaleHelper;

/** What a completed registration still has to refresh. */
public final class RefreshCallback {
    private RefreshCallback() {
    }

    /** The signed-in user whose push topic is to be joined; below 1 when no one is signed in. */
    public static int getPendingRefresh(Context context) {
        return LocaleHelper.getUserId(context);
    }
}
