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

    /** Runs a query whose values come as parameters. */
    public android.database.Cursor query(String sql, String[] args) {
        return database().rawQuery(sql, args);
    }

    /** Deletes the rows that the where clause picks; answers how many. */
    public int delete(String table, String where) {
        return database().delete(table, where, null);
    }

    /** Runs a statement of the code's own (no values from outside). */
    public void execute(String sql) {
        database().execSQL(sql);
    }

    /** The join of the selected guide's cities (as city), for the guide queries. */
    public static String cityJoin() {
        return " left join ZCITY city on city.ZGUIDE = zguide.ZIDMTRIP ";
    }

    /** Inserts one row; answers its row id, or -1. */
    public long insert(String table, ContentValues values) {
        return database().insert(table, null, values);
    }
}
