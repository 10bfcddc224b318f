package downloads;

import android.content.SharedPreferences;
import android.database.Cursor;

import settings.AppSettings;

/** The current voyage and whether its notifications are scheduled. */
public final class DownloadSettings {
    private DownloadSettings() {
    }

    /** The signed-in user's id, 0 when signed out. */
    public static int getUserId(AppSettings db) {
        return util.UserSession.getUserId(db.context);
    }

    /** The main voyage of the traveller, -1 when there is none. */
    public static int getCurrentVoyageId(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZVOYAGEID FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = ? LIMIT 1", new String[]{"1"})) {
            return c != null && c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : -1;
        }
    }

    /** True when the work needs a current voyage and there is none. */
    public static boolean shouldSkip(boolean needsVoyage, AppSettings db) {
        return needsVoyage && getCurrentVoyageId(db) == -1;
    }

    public static void setNotificationsScheduled(int voyageId, AppSettings db, boolean scheduled) {
        prefs(db).edit().putBoolean("notifications_scheduled_" + voyageId, scheduled).apply();
    }

    private static SharedPreferences prefs(AppSettings db) {
        return prefs.LocaleUtils.getPrefs(db.context);
    }

    /** The folder that the downloaded guides are kept in, one sub-folder each. */
    public static String getDownloadPath(AppSettings db) {
        return new java.io.File(app.support.AppStorage.getInstance(db.context).getGuidePath("")).getPath();
    }
}
