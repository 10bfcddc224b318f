package pictures;

import android.database.Cursor;

import java.time.OffsetDateTime;

import data.AppSettings;
import trips.Note;

/** Reads a note (text and ISO-8601 date) from the first row of a query. */
final class PictureNotes {
    private PictureNotes() {
    }

    static Note first(AppSettings db, String sql, String key) {
        try (Cursor cursor = db.rawQuery(sql, new String[]{key})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String text = cursor.isNull(0) ? "" : cursor.getString(0);
            String date = cursor.isNull(1) ? null : cursor.getString(1);
            return new Note(text, date == null || date.isEmpty() ? null : OffsetDateTime.parse(date));
        }
    }
}
