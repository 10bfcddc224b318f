package yc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The handle of the app's database. */
public final class AppSettings extends QueryBuilder {
    /** The file of the app's database, under the app's database folder. */
    public static final String NAME = "guide.sqlite";

    static SQLiteDatabase database;

    public AppSettings(Context ctx) {
        super(ctx);
    }

    @Override
    public SQLiteDatabase database() {
        return open(context);
    }

    /** The language of the device, which the guides are read in. */
    public String getLanguage() {
        return locale.LocaleUtils.getLanguage(context);
    }

    /** The open database, opened (or created) on first use, after a refresh or when its file moved. */
    public static synchronized SQLiteDatabase open(Context ctx) {
        String path = ctx.getApplicationContext().getDatabasePath(NAME).getPath();
        if (database == null || !database.isOpen() || !path.equals(database.getPath())) {
            refresh(ctx);
            database = ctx.getApplicationContext().openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Closes the open database, so that its next use opens the file anew. */
    public static synchronized void refresh(Context ctx) {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
