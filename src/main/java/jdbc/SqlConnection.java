package jdbc;

import sqlitedb.NativeDatabase;

/** A connection to a database: the database and whether each statement commits by itself. */
public final class SqlConnection {
    public final NativeDatabase database;
    private boolean autoCommit = true;

    public SqlConnection(NativeDatabase database) {
        this.database = database;
    }

    public boolean getAutoCommit() {
        return autoCommit;
    }
}
