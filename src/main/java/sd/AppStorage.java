package sd;

import android.content.Context;

/** The root folder of the app's files (storage.AppStorage's base). */
public final class AppStorage {
    public final String rootDir;

    private AppStorage(Context context) {
        rootDir = storage.AppStorage.getInstance(context).getBasePath();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }
}
