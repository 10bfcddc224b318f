package app.common;

import android.content.Context;

/** The folders of the app's files (under storage.AppStorage's base): imported documents. */
public final class AppStorage {
    private final String basePath;

    private AppStorage(Context context) {
        basePath = storage.AppStorage.getInstance(context).getBasePath();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    public String getBasePath() {
        return basePath;
    }

    /** The folder that documents picked on the device are copied into before their upload. */
    public String getImportPath() {
        return basePath + "/import";
    }
}
