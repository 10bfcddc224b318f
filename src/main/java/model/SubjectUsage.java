package model;

import android.content.ContentValues;

/** Counts the visits of the subjects' lists. */
public final class SubjectUsage {
    private SubjectUsage() {
    }

    /** Adds count visits to the subject's row (made when missing). */
    public static void record(int subjectId, int count, data.AppSettings db) {
        db.execSql("UPDATE ZSUBJECTUSAGE SET ZCOUNT = ZCOUNT + ? WHERE ZSUBJECT=?", new Object[]{count, subjectId});
        try (android.database.Cursor cursor = db.rawQuery("SELECT changes()", null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("ZSUBJECT", subjectId);
        values.put("ZCOUNT", count);
        db.insert("ZSUBJECTUSAGE", values);
    }
}
