package b7;

/** The files that SQLite keeps beside WorkManager's database file, by their suffixes. */
public final class WorkDatabaseTables {
    public static final String[] tables = {"-journal", "-shm", "-wal"};

    private WorkDatabaseTables() {
    }
}
