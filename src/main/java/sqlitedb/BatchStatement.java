package sqlitedb;

import java.util.ArrayList;
import java.util.List;

import jdbc.SqlConnection;

/** A statement with the argument sets added to its batch, side by side. */
public final class BatchStatement {
    public final SqlConnection connection;
    public final StatementHandle handle;
    public int batchCount;
    public Object[] batchArgs = new Object[0];

    public BatchStatement(SqlConnection connection, StatementHandle handle) {
        this.connection = connection;
        this.handle = handle;
    }

    public void clearBatch() {
        batchArgs = new Object[0];
        batchCount = 0;
    }
}
