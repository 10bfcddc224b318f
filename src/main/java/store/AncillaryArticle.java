package store;

import android.database.Cursor;

import data.AppSettings;

/** An article of the guide: its content, and whether it is a list of articles. */
public class AncillaryArticle {
    public int id;
    public String content;
    public boolean isList;

    /** The article of this id, null when there is none. */
    public static AncillaryArticle find(int id, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZIDMTRIP, ZCONTENT, ZISLIST FROM ZARTICLE WHERE ZIDMTRIP = ?", new String[] {String.valueOf(id)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            AncillaryArticle article = new AncillaryArticle();
            article.id = cursor.getInt(0);
            article.content = cursor.getString(1);
            article.isList = cursor.getInt(2) > 0;
            return article;
        }
    }
}
