package storage;

/** Column expressions of the app's queries. */
public final class QueryColumns {

    private QueryColumns() {
    }

    /** The first column, or the second where the first is null. */
    public static String ifNull(String column, String fallbackColumn) {
        return "IFNULL(" + column + ", " + fallbackColumn + ")";
    }
}
