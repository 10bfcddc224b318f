package storage;

import android.database.Cursor;

/** Runs the app's queries (values as parameters) and builds their shared parts. */
public interface QueryBuilder {

    Cursor rawQuery(String sql, String[] args);

    /**
     * The join that gives a sort key its name in the guide's language. The guide database holds
     * its names in one language (ZSORTKEY has no language column), so the translation is the sort
     * key's own row, whatever the language code.
     */
    static String translationJoin(String languageCode) {
        return " left join ZSORTKEY SORTKEYTRANSLATION ON SORTKEYTRANSLATION.ZSORTKEY = ZSORTKEY.ZSORTKEY ";
    }
}
