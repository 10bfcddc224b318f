package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** A handle of the app's database (yc.AppSettings opens it) for the queries of the screens. */
public final class AppSettings extends QueryBuilder {
    private AppSettings(Context context) {
        super(context);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public static AppSettings get(Context context) {
        return getInstance(context);
    }

    @Override
    public SQLiteDatabase database() {
        return yc.AppSettings.open(context);
    }

    /** Runs a query whose values come as parameters. */
    public Cursor rawQuery(String sql, String[] args) {
        return database().rawQuery(sql, args);
    }

    /** Runs a statement whose values come as parameters (none: null). */
    public void execSql(String sql, Object[] args) {
        if (args == null) {
            database().execSQL(sql);
        } else {
            database().execSQL(sql, args);
        }
    }

    /** Deletes the rows of the table that the where clause picks; answers how many. */
    public int delete(String table, String where, String[] args) {
        return database().delete(table, where, args);
    }

    public void beginTransaction() {
        database().beginTransaction();
    }

    public void setTransactionSuccessful() {
        database().setTransactionSuccessful();
    }

    public void endTransaction() {
        database().endTransaction();
    }

    /** Puts the cursor before its first row again, so that it can be read anew. */
    public static void rewind(Cursor cursor) {
        if (cursor != null) {
            cursor.moveToPosition(-1);
        }
    }

    /** The rows of table (with its join) in the columns asked, where the clause picks (values as parameters), in order. */
    public Cursor query(String table, String join, String[] columns, String where, String[] args, String orderBy) {
        String sql = "SELECT " + String.join(", ", columns) + " FROM " + table + " " + (join == null ? "" : join)
                + (where == null ? "" : " WHERE " + where) + (orderBy == null ? "" : " ORDER BY " + orderBy);
        return rawQuery(sql, args);
    }

    /** Updates the rows of the table that the where clause picks; answers how many. */
    public int update(String table, String where, android.content.ContentValues values, String[] args) {
        return database().update(table, values, where, args);
    }
}
