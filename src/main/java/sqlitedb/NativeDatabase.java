package sqlitedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import sqlite.PreparedQuery;

/** An open SQLite database and the statements prepared in it, by number. */
public final class NativeDatabase {
    public final SQLiteDatabase db;
    private final Map<Long, String> statements = new HashMap<>();
    private long next = 1;

    public NativeDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** Gives the query's statement a number in this database. */
    public synchronized void prepare(PreparedQuery query) throws SQLException {
        if (query.handle.sql == null) {
            throw new SQLException("no SQL to prepare");
        }
        query.handle.pointer = next++;
        statements.put(query.handle.pointer, query.handle.sql);
    }

    /** Runs the statement once per set of arguments (count sets, side by side in args); the rows changed by each. */
    public synchronized long[] executeBatch(long pointer, int count, Object[] args, boolean autoCommit) throws SQLException {
        String sql = statements.get(pointer);
        if (sql == null) {
            throw new SQLException("statement is not prepared");
        }
        int width = count == 0 ? 0 : args.length / count;
        long[] changes = new long[count];
        if (!autoCommit || count == 0) {
            runBatch(sql, count, width, args, changes);
            return changes;
        }
        db.beginTransaction();
        try {
            runBatch(sql, count, width, args, changes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return changes;
    }

    private void runBatch(String sql, int count, int width, Object[] args, long[] changes) throws SQLException {
        try {
            for (int i = 0; i < count; i++) {
                db.execSQL(sql, Arrays.copyOfRange(args, i * width, i * width + width));
                try (Cursor c = db.rawQuery("SELECT changes()", null)) {
                    changes[i] = c.moveToFirst() ? c.getLong(0) : 0;
                }
            }
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }
}
