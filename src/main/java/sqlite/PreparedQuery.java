package sqlite;

import android.database.Cursor;

import java.sql.SQLException;

import jdbc.SqlConnection;
import sqlitedb.StatementHandle;

/** A query with its arguments, run through a connection; its rows are the cursor it gives. */
public final class PreparedQuery {
    public final SqlConnection connection;
    public final StatementHandle handle;
    public final String[] args;
    public boolean pendingUpdate = true;
    private Cursor resultSet;

    public PreparedQuery(SqlConnection connection, String sql, String... args) {
        this.connection = connection;
        this.handle = new StatementHandle(sql);
        this.args = args;
    }

    /** Runs the query; false when it gives no columns (no result set). */
    public boolean exec() throws SQLException {
        handle.checkOpen();
        try {
            resultSet = connection.database.db.rawQuery(handle.sql, args);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
        return resultSet.getColumnCount() > 0;
    }

    public Cursor getResultSet() {
        return resultSet;
    }

    public void internalClose() {
        if (resultSet != null) {
            resultSet.close();
            resultSet = null;
        }
        handle.close();
    }
}
