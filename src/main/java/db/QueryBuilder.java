package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The guides' database (settings.AppSettings) as a query and insert handle, and the joins of its trip queries. */
public class QueryBuilder extends database.QueryBuilder {

    public QueryBuilder(Context context) {
        super(context);
    }

    @Override
    public SQLiteDatabase database() {
        return settings.AppSettings.getInstance(context).getWritableDatabase();
    }

    /** Inserts the row; its row id, or -1 when it failed. */
    public long insert(String table, ContentValues values) {
        return database().insert(table, null, values);
    }

    /** The translated name of the selected guide (zguide), in the app's language, as GUIDETRANSLATION. */
    public static String guideJoins() {
        return guideTranslationJoin(java.util.Locale.getDefault().getLanguage());
    }
}
