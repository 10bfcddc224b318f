package model;

import android.database.Cursor;

import data.AppSettings;

/** A text of the guide (an article, a help or info page) by the id of its entry: title and HTML. */
public class TextRow {
    public final int id;
    public String title;
    public String text;

    public TextRow(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    /** The text of the entry, or null when it has none or the read fails. */
    public static TextRow load(int id, AppSettings db) {
        try (Cursor cursor = db.rawQuery("select ZTITLE, ZTEXT from ZTEXT where ZIDMTRIP=? limit 1", new String[] {String.valueOf(id)})) {
            if (cursor != null && cursor.moveToFirst()) {
                return new TextRow(id, cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Same as load: the text of the entry, or null. */
    public static TextRow find(int id, AppSettings db) {
        return load(id, db);
    }
}
