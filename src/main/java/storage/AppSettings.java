package storage;

import android.content.Context;
import android.database.Cursor;

/** The app's database with its context, for the helpers that query it (data.AppSettings runs the queries). */
public final class AppSettings implements QueryBuilder {

    public final Context context;
    private final data.AppSettings database;

    private AppSettings(Context context) {
        this.database = data.AppSettings.getInstance(context);
        this.context = database.context;
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    @Override
    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public void execSql(String sql, Object[] args) {
        database.execSql(sql, args);
    }
}
