package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Runs the app's queries and statements on its database. */
public abstract class QueryBuilder {
    public final SQLiteDatabase database;

    protected QueryBuilder(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    /** Runs a statement, with its values as parameters when there are any. */
    public void execute(String sql, Object[] args) {
        if (args == null) {
            database.execSQL(sql);
        } else {
            database.execSQL(sql, args);
        }
    }

    public int delete(String table, String where, String[] args) {
        return database.delete(table, where, args);
    }
}
