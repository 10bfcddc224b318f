package model;

import data.AppSettings;

/** The guide's texts (ZTEXT) as HTML to show. */
public final class TextQueries {
    private TextQueries() {
    }

    /** The HTML of the text entry id; when it has none, "" if orEmpty, else null. */
    public static String loadText(int id, AppSettings db, boolean orEmpty) {
        TextRow row = TextRow.load(id, db);
        return row != null && row.text != null ? row.text : (orEmpty ? "" : null);
    }
}
