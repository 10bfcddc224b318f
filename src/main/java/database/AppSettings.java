package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Opens the guide database. */
public final class AppSettings {
    public static final String DATABASE_NAME = "guides.sqlite";
    private static QueryBuilder queryBuilder;

    private AppSettings() {
    }

    public static synchronized QueryBuilder load(Context context) {
        if (queryBuilder == null || !queryBuilder.db.isOpen()) {
            queryBuilder = new QueryBuilder(SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DATABASE_NAME), null));
        }
        return queryBuilder;
    }
}
