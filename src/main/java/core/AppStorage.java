package core;

import android.content.Context;

/** The folder of the trip segments' cached details (under storage.AppStorage's base), one file each. */
public final class AppStorage {
    private final String basePath;

    private AppStorage(Context context) {
        basePath = storage.AppStorage.getInstance(context).getBasePath();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    public String getDirectory() {
        return basePath + "/travel";
    }

    /** The name of the cached file of the segment with that id. */
    public String getFileName(String id) {
        return id + ".json";
    }
}
