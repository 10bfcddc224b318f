package content;

import android.database.Cursor;

import data.TripDatabase;

import java.util.ArrayList;

/** The languages in which a guide's content is kept (ZCONTENTLANGUAGE). */
public final class ContentLanguages {
    private ContentLanguages() {
    }

    public static ArrayList<String> list(String sku, TripDatabase db) {
        ArrayList<String> languages = new ArrayList<>();
        try (Cursor c = db.query("SELECT DISTINCT ZLANG FROM ZCONTENTLANGUAGE WHERE ZSKU = ?", new String[] {sku})) {
            while (c.moveToNext()) {
                languages.add(c.getString(0));
            }
        }
        return languages;
    }
}
