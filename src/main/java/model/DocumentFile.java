package model;

import android.database.Cursor;

/** A document's stored file: its title and file name. */
public class DocumentFile {
    public String title;
    public String fileName;

    /** The document of that id, or null. */
    public static DocumentFile load(int id, data.QueryBuilder db) {
        try (Cursor cursor = db.query("SELECT ZTITLE, ZFILE_NAME FROM ZDOCUMENT WHERE ZIDMTRIP=?", new String[]{String.valueOf(id)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            DocumentFile file = new DocumentFile();
            file.title = cursor.getString(0);
            file.fileName = cursor.getString(1);
            return file;
        }
    }
}
