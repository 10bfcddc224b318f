package util;

import android.content.Context;

/** Where the app keeps its files (storage.AppStorage knows the folder). */
public final class AppStorage {
    private final storage.AppStorage files;

    private AppStorage(Context context) {
        files = storage.AppStorage.getInstance(context);
    }

    public static AppStorage get(Context context) {
        return new AppStorage(context);
    }

    /** The folder of the app's own files. */
    public String getRootPath() {
        return files.getBasePath();
    }
}
