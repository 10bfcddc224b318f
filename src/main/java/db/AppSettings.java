package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The guides' database (settings.AppSettings) under the name that these callers import. */
public final class AppSettings {
    public final Context context;
    public final SQLiteDatabase database;

    private AppSettings(settings.AppSettings settings) {
        this.context = settings.context;
        this.database = settings.getWritableDatabase();
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(settings.AppSettings.getInstance(context));
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    /** Deletes the table's rows that match (all without a where clause); the count deleted. */
    public int delete(String table, String where, String[] args) {
        return database.delete(table, where, args);
    }
}
