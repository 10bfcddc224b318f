package sqlite;

import java.sql.SQLException;

/** A database call that gives its result or fails with the SQL error. */
public interface SqlCall {
    Object call() throws SQLException;
}
