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
}
