package db;

/** Column expressions of the app's SQL. */
public final class QueryColumns {
    private QueryColumns() {
    }

    /** The column, or the fallback expression where the column is null. */
    public static String withFallback(String column, String fallback) {
        return "ifnull(" + column + "," + fallback + ")";
    }
}
