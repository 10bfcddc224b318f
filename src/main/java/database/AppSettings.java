package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The handle of the app's database (yc.AppSettings opens it) for the trip and guide helpers. */
public final class AppSettings extends QueryBuilder {
    /** The file name of a downloaded guide's database. */
    public static final String DATABASE_NAME = "guides.sqlite";

    public AppSettings(Context context) {
        super(context);
    }

    /** The app's database, for the guide list's queries. */
    public static QueryBuilder load(Context context) {
        return new AppSettings(context);
    }

    @Override
    public SQLiteDatabase database() {
        return yc.AppSettings.open(context);
    }

    /** Rows of the table and its joins: columns, where (its own order clause may follow), arguments and order. */
    public Cursor query(String table, String joins, String[] columns, String where, String[] args, String orderBy) {
        StringBuilder sql = new StringBuilder("select ").append(String.join(",", columns))
                .append(" from ").append(table).append(' ').append(joins);
        if (where != null && !where.isEmpty()) {
            sql.append(" where ").append(where);
        }
        if (orderBy != null && !orderBy.isEmpty()) {
            sql.append(" order by ").append(orderBy);
        }
        return rawQuery(sql.toString(), args);
    }

    public long insert(String table, ContentValues values) {
        return database().insert(table, null, values);
    }

    public int delete(String table, String where) {
        return database().delete(table, where, null);
    }

    /** The app's database, for the share and trip queries. */
    public static QueryBuilder getQueryBuilder(Context context) {
        return new AppSettings(context);
    }
}
