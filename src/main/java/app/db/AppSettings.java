package app.db;

import android.content.Context;

/** The app's database, for the journal's tasks. */
public final class AppSettings extends QueryBuilder {
    private AppSettings(Context context) {
        super(context);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public void execSql(String sql, Object[] args) {
        database.execSql(sql, args);
    }

    /** Updates the rows that match; how many changed. */
    public int update(String table, String where, android.content.ContentValues values, String[] args) {
        return database.database().update(table, values, where, args);
    }

    /** Deletes the rows that match; how many went. */
    public int deleteRows(String table, String where) {
        return database.delete(table, where, null);
    }
}
