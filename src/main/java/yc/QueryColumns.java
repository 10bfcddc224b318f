package yc;

/** The columns that the lists of places read. */
public final class QueryColumns {
    /** The columns of a list of places (database.QueryColumns'). */
    public static final String[] defaultColumns = database.QueryColumns.POI_COLUMNS;

    private QueryColumns() {
    }

    /** The place's picture id. */
    public static String pictureColumns() {
        return " ZPOI.ZPICTURE AS ZA_ZPICTUREID";
    }
}
