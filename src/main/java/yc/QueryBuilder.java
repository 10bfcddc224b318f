package yc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** A handle of the app's database (database.QueryBuilder), and the joins of the queries of places. */
public abstract class QueryBuilder extends database.QueryBuilder {

    protected QueryBuilder(Context context) {
        super(context);
    }

    public int updateRows(String table, String where, ContentValues values, String[] args) {
        return database().update(table, values, where, args);
    }

    /** Rows of the table and its joins, as database.AppSettings.query reads them. */
    public Cursor queryTable(String table, String joins, String[] columns, String where, String[] args, String orderBy) {
        return new database.AppSettings(context).query(table, joins, columns, where, args, orderBy);
    }

    /** The cities of the guide, as "city". */
    public static String subjectJoin() {
        return database.QueryBuilder.cityJoin();
    }

    public static String poiJoin(String poiColumn, String language) {
        return database.QueryBuilder.poiTranslationJoin(poiColumn, language);
    }

    public static String categoryJoin(String categoryColumn, String language) {
        return database.QueryBuilder.translationJoin("CATEGORYTRANSLATION", "category", categoryColumn, language);
    }

    public static String cityAreaJoin(String areaColumn, String language) {
        return database.QueryBuilder.areaTranslationJoin(areaColumn, language);
    }

    /** The places of the category; all places when none is given. */
    public static String activeFilter(String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) {
            return " 1=1 ";
        }
        return " ZPOI.ZCATEGORY=" + android.database.DatabaseUtils.sqlEscapeString(categoryId) + " ";
    }
}
