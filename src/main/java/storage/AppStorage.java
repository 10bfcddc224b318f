package storage;

import android.content.Context;

import java.io.File;

/** Where the app keeps its files. */
public final class AppStorage {
    private static AppStorage instance;

    /** The in-app configuration, alone in its folder (the folder is emptied before a download). */
    public final String configPath;

    private final Context context;

    private AppStorage(Context context) {
        this.context = context;
        configPath = new File(new File(context.getFilesDir(), "in_app"), "inAppConfig.dat").getPath();
    }

    public static synchronized AppStorage getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppStorage(context.getApplicationContext());
        }
        return instance;
    }
}
