package app.db;

import android.content.Context;
import android.database.Cursor;

/** Runs the app's SQL on its database (data.AppSettings). */
public class QueryBuilder {
    public final Context context;
    public final data.AppSettings database;

    QueryBuilder(Context context) {
        this.database = data.AppSettings.getInstance(context);
        this.context = database.context;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }
}
