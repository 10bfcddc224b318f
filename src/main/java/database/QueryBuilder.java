package database;

/** The joins that the queries of places share. */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    /** The place's city, as "city". */
    public static String cityJoins() {
        return " left join ZCITY city on city.ZIDMTRIP=ZPOI.ZCITY ";
    }
}
