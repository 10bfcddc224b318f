package yc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The handle of the app's database. */
public final class AppSettings {
    static SQLiteDatabase database;

    private AppSettings() {
    }

    /** Closes the open database, so that its next use opens the file anew. */
    public static synchronized void refresh(Context ctx) {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
