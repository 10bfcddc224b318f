package ui;

import android.content.Context;

/** The folders of the app's files (under storage.AppStorage's base). */
public final class AppStorage {
    private final String basePath;

    private AppStorage(Context context) {
        basePath = storage.AppStorage.getInstance(context).getBasePath();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    /** The folder of passing files (camera captures). */
    public String getCacheFolder() {
        return basePath + "/cache";
    }

    /** The folder of a guide's downloaded files, by its sku; "" for no guide. */
    public String getGuideName(String sku) {
        return sku == null ? "" : basePath + "/guides/" + sku;
    }
}
