package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Writes of the screens' database handle: updates and inserts of rows by table. */
public abstract class QueryBuilder {
    public final Context context;

    protected QueryBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract SQLiteDatabase database();

    /** Updates the rows that the where clause picks; answers how many. */
    public int update(String table, String where, ContentValues values, String[] args) {
        return database().update(table, values, where, args);
    }

    /** Inserts one row; answers its row id, or -1. */
    public long insert(String table, ContentValues values) {
        return database().insert(table, null, values);
    }
}
