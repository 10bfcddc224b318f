package app.db;

import android.content.Context;
import android.database.Cursor;

/** A handle of the app's database for the background jobs (data.AppSettings does the work). */
public final class AppSettings {
    public final data.AppSettings database;

    private AppSettings(Context context) {
        this.database = data.AppSettings.getInstance(context);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public void execSql(String sql, Object[] args) {
        database.execSql(sql, args);
    }
}
