package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the downloaded maps of the destinations and the in-app
 * configuration.
 */
public final class AppStorage {
    private static AppStorage instance;

    /** The in-app configuration, alone in its folder (the folder is emptied before a download). */
    public final String configPath;

    private final Context context;
    private final String basePath;

    private AppStorage(Context context) {
        this.context = context;
        basePath = context.getFilesDir().getAbsolutePath();
        configPath = new File(new File(context.getFilesDir(), "in_app"), "inAppConfig.dat").getPath();
    }

    public static synchronized AppStorage getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppStorage(context.getApplicationContext());
        }
        return instance;
    }

    public String getBasePath() {
        return basePath;
    }
}
