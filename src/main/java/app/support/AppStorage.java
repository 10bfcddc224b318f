package app.support;

import android.content.Context;

/** Where the app keeps its files: guides, pictures, shared files (under storage.AppStorage's base). */
public final class AppStorage {
    /** The zipped first-run database, among the app's assets under data/. */
    private static final String ASSET_DATABASE = "guide.sqlite.zip";

    public final String rootPath;

    private AppStorage(Context context) {
        rootPath = storage.AppStorage.getInstance(context).getBasePath();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    public static String getAssetDatabaseName(Context context) {
        return ASSET_DATABASE;
    }

    public String getPictureDir() {
        return rootPath + "/pictures";
    }

    public String getGuidePath(String name) {
        return rootPath + "/guides/" + name;
    }

    /** The root itself: the camera folder that AppUtils.migrateCameraFolder makes lies there. */
    public String getSharedPath() {
        return rootPath;
    }
}
