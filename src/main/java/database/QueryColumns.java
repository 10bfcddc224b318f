package database;

import android.database.DatabaseUtils;

/** Columns and clauses that the queries of places select and order by. */
public final class QueryColumns {
    /** The columns of a list of places. */
    public static final String[] POI_COLUMNS = {
        "ZPOI.Z_PK as _id", coalesce("POITRANSLATION.ZNAME", "ZPOI.ZNAME") + " as ZA_ZNAME", "ZPOI.ZIDSHARE as ZA_ZIDSHARE",
        "ZPOI.ZIDMTRIP as ZA_ZIDMTRIP", "ZPICTURE.ZIDMTRIP as ZA_ZPICTURE", "city.ZSKU as ZA_CITYSKU",
        coalesce("AREATRANSLATION.ZNAME", "''") + " as ZCITYAREA_ZNAME", "ZPOI.ZFAVORITE as ZA_ZFAVORITE"
    };

    private QueryColumns() {
    }

    /** The first of the two that is not null. */
    public static String coalesce(String first, String second) {
        return "coalesce(" + first + "," + second + ")";
    }

    /**
     * The order clause of a list of places: those of the city whose sku is given first, then the
     * others (the label of that group), by name; descending when asked.
     */
    public static String orderClause(String citySku, String othersLabel, boolean descending) {
        String direction = descending ? " desc" : "";
        String first = citySku == null ? "0" : "(city.ZSKU<>" + DatabaseUtils.sqlEscapeString(citySku) + ")";
        return " order by " + first + direction + ", ZA_ZNAME" + direction + " ";
    }
}
