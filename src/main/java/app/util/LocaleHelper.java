package app.util;

import android.content.Context;

import app.common.SessionManager;

/** The signed-in traveller of the journal requests. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The traveller's id, 0 when signed out. */
    public static int getTravelerId(Context context) {
        return SessionManager.getTravelerId(context);
    }
}
