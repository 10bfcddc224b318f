package sqlitedb;

import java.sql.SQLException;

/** A statement prepared in a database: its SQL, its number there, and the lock of its use. */
public final class StatementHandle {
    public final Object lock = new Object();
    public final String sql;
    public long pointer;

    public StatementHandle(String sql) {
        this.sql = sql;
    }

    /** Fails once the statement is closed (its number cleared). */
    public void checkOpen() throws SQLException {
        if (pointer == 0) {
            throw new SQLException("statement is not executing");
        }
    }

    public void close() {
        pointer = 0;
    }
}
