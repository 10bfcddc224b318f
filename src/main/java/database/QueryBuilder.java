package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Queries of the guide database, and the joins that its queries share. */
public class QueryBuilder {
    public final SQLiteDatabase db;

    public QueryBuilder(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor rawQuery(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    /** Joins a guide (zguide) to its city, as "city". */
    public static String guideFilter() {
        return " LEFT JOIN ZCITY city ON city.ZGUIDE = zguide.Z_PK ";
    }
}
