package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database file at the given path. cacheSize is the number of compiled
 * statements kept per connection.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final DatabaseHolder holder;
    public final Context context;
    public final int cacheSize;

    public DatabaseOpenHelper(DatabaseHolder holder, Context appContext, String path, int cacheSize, Context context) {
        super(appContext, path, null, 1);
        this.holder = holder;
        this.context = context;
        this.cacheSize = cacheSize;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        db.setMaxSqlCacheSize(cacheSize);
    }
}
