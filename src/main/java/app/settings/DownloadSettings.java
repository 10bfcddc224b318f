package app.settings;

import app.settings.model.SettingsEntry;

public abstract class DownloadSettings {
    private static final SettingsEntry CURRENT = new SettingsEntry();

    /** The settings entry that the running app shares. */
    public static SettingsEntry current() {
        return CURRENT;
    }

    /** Runs tasks on the main thread (the camera's error callbacks run there). */
    public static app.executors.PostingExecutor executor() {
        return new app.executors.PostingExecutor(new android.os.Handler(android.os.Looper.getMainLooper()));
    }

    /** The id of the trip (guide) that the app shows. */
    public static int getGuideId(app.storage.AppSettings db) {
        return config.AppSettings.getGuideId(db.context);
    }

    /** Records the user's role on the trip. */
    public static void saveTripRole(int voyageId, com.velbevik.dao.model.container.travel.TravelContainer role, app.storage.AppSettings db) {
        db.database().execSQL("INSERT INTO ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZTRIPROLEID) VALUES (?, ?)", new Object[]{voyageId, role.id});
    }

    /** Documents are filed on the server under the id of their trip. */
    public static int toDocumentId(int tripId) {
        return tripId;
    }

    /** Runs follow-up work at once, on the thread that finished the earlier step. */
    public static java.util.concurrent.Executor directExecutor() {
        return com.google.common.util.concurrent.MoreExecutors.directExecutor();
    }

    /** Runs follow-up work on the main thread. */
    public static java.util.concurrent.Executor mainThreadExecutor() {
        return new android.os.Handler(android.os.Looper.getMainLooper())::post;
    }

    /** The row of the main trip role (its voyage, offline flag, dates), empty when there is none; voyageId -1 for any. */
    public static android.content.ContentValues getMainTrip(int voyageId, app.db.AppSettings db) {
        android.content.ContentValues values = new android.content.ContentValues();
        String sql = "SELECT ZVOYAGEID, ZISOFFLINE FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = 1"
                + (voyageId == -1 ? "" : " AND ZVOYAGEID = " + voyageId) + " LIMIT 1";
        try (android.database.Cursor c = db.rawQuery(sql, null)) {
            if (c != null && c.moveToFirst()) {
                values.put("ZVOYAGEID", c.getInt(0));
                values.put("ZISOFFLINE", c.isNull(1) ? 0 : c.getInt(1));
            }
        }
        return values;
    }

    /** The main trip's settings from the server (the trip_settings setting, JSON), null when there are none. */
    public static org.json.JSONObject getTripSettings(app.db.AppSettings db) {
        try (android.database.Cursor c = db.rawQuery("SELECT ZVALUE FROM ZSETTING WHERE ZNAME = 'trip_settings' LIMIT 1", null)) {
            if (c == null || !c.moveToFirst() || c.getString(0) == null) {
                return null;
            }
            return new org.json.JSONObject(c.getString(0));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /**
     * The home menu's switches for the profile: {chat, external messaging}, from the settings
     * chat_enabled and external_messaging (on: "1" or "true").
     */
    public static boolean[] getMenuFlags(int profileId, app.db.AppSettings db) {
        String[] names = {"chat_enabled", "external_messaging"};
        boolean[] flags = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            try (android.database.Cursor c = db.rawQuery("SELECT ZVALUE FROM ZSETTING WHERE ZNAME = ? LIMIT 1", new String[]{names[i]})) {
                String value = c != null && c.moveToFirst() ? c.getString(0) : null;
                flags[i] = "1".equals(value) || "true".equalsIgnoreCase(value);
            }
        }
        return flags;
    }
}
