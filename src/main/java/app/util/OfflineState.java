package app.util;

import android.content.ContentValues;

/** Whether the user set a trip for offline use (its trip role row's ZISOFFLINE). */
public final class OfflineState {
    private OfflineState() {
    }

    public static boolean isOffline(ContentValues tripRole) {
        Integer offline = tripRole == null ? null : tripRole.getAsInteger("ZISOFFLINE");
        return offline != null && offline == 1;
    }
}
