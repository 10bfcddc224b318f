package app.system;

import android.content.Context;

import java.io.File;

/** Where the app keeps the pictures it downloads (logos, photos), under its files. */
public final class AppStorage {
    private final storage.AppStorage files;

    private AppStorage(Context context) {
        files = storage.AppStorage.getInstance(context);
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    public File getPictureFolder() {
        File folder = new File(files.getBasePath(), "pictures");
        folder.mkdirs();
        return folder;
    }
}
