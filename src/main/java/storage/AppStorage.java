package storage;

import android.content.Context;

/**
 * Where the app keeps its downloaded files: the world map and the maps of the destinations.
 */
public final class AppStorage {
    private final String basePath;

    private AppStorage(Context context) {
        basePath = context.getFilesDir().getAbsolutePath();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    public String getBasePath() {
        return basePath;
    }
}
