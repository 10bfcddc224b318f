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
}
