package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** A handle of the app's database that runs queries, and the joins that the queries of places share. */
public abstract class QueryBuilder {
    public final Context context;

    protected QueryBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract SQLiteDatabase database();

    public Cursor rawQuery(String sql, String[] args) {
        return database().rawQuery(sql, args);
    }

    /** Joins a guide (zguide) to its city, as "city". */
    public static String guideFilter() {
        return " LEFT JOIN ZCITY city ON city.ZGUIDE = zguide.Z_PK ";
    }

    /** The place's city, as "city". */
    public static String cityJoins() {
        return " left join ZCITY city on city.ZIDMTRIP=ZPOI.ZCITY ";
    }

    /** The cities of the guide, as "city". */
    public static String cityJoin() {
        return " left join ZCITY city on city.ZGUIDE=zguide.ZIDMTRIP ";
    }

    /** The translation, in the language of that code, of the model of that type whose id the column holds. */
    public static String translationJoin(String alias, String type, String idColumn, String language) {
        return " left join ZTRANSLATION " + alias + " on " + alias + ".ZMODELTYPE='" + type + "' and " + alias + ".ZMODELID="
                + idColumn + " and " + alias + ".ZLANGUAGE=" + android.database.DatabaseUtils.sqlEscapeString(String.valueOf(language)) + " ";
    }

    public static String areaTranslationJoin(String areaColumn, String language) {
        return translationJoin("AREATRANSLATION", "cityArea", areaColumn, language);
    }

    public static String poiTranslationJoin(String poiColumn, String language) {
        return translationJoin("POITRANSLATION", "poi", poiColumn, language);
    }

    public static String cityTranslationJoin(String cityColumn, String language) {
        return translationJoin("CITYTRANSLATION", "city", cityColumn, language);
    }

    /** The selected guide's translation, as GUIDETRANSLATION. */
    public static String guideTranslationJoin(String language) {
        return translationJoin("GUIDETRANSLATION", "guide", "zguide.ZIDMTRIP", language);
    }

    /** The places of the city area whose sku is given. */
    public static String filterClause(String areaSku) {
        return " ZPOI.ZCITYAREA in (select ZIDMTRIP from ZCITYAREA where ZSKU=" + android.database.DatabaseUtils.sqlEscapeString(areaSku) + ") ";
    }

    /** Joins the trip items (ZTI_RELATION) of one type to ZVOYAGE. */
    public static String joinTripItemRelation(com.velbevik.dao.model.container.travel.TravelItemType type) {
        return data.Database.joinRelation(type.kind);
    }
}
