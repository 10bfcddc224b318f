package db;

/** The app's one database helper, made on first use (see MultiTypeDelegate's Context constructor). */
public final class DatabaseHolder {
    public static DatabaseHolder instance;

    public final int kind;
    public Object helper;

    public DatabaseHolder(int kind) {
        this.kind = kind;
    }
}
