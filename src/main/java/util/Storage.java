package util;

import android.content.Context;
import java.io.File;

/** Where the app keeps its files: its cache, the database, the expense receipts. */
public final class Storage {
    public static final String DATABASE_NAME = "guide.sqlite";

    public final File cacheDir;
    public final File filesDir;

    public Storage(File cacheDir, File filesDir) {
        this.cacheDir = cacheDir;
        this.filesDir = filesDir;
    }

    public static Storage get(Context context) {
        return new Storage(context.getCacheDir(), context.getFilesDir());
    }

    public static String databasePath(Context context) {
        return context.getDatabasePath(DATABASE_NAME).getPath();
    }

    /** The folder of a user's receipt pictures for a trip (made when missing). */
    public File receiptsDir(int userId, int tripId) {
        File dir = new File(filesDir, "receipts/" + userId + "/" + tripId);
        dir.mkdirs();
        return dir;
    }
}
