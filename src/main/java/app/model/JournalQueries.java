package app.model;

import android.content.Context;
import android.database.Cursor;

import java.io.File;

import app.db.AppSettings;
import app.entry.JournalEntry;

/** The journal's entries and their pictures. */
public final class JournalQueries {
    private JournalQueries() {
    }

    /** The entry of that local id, null when there is none. */
    public static JournalEntry findEntry(String localId, AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZIDLOCAL, ZIMAGEFILENAME FROM ZJOURNALENTRY WHERE ZIDLOCAL = ? LIMIT 1", new String[]{localId})) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            JournalEntry entry = new JournalEntry();
            entry.localId = c.getString(0);
            entry.pictureName = c.getString(1);
            return entry;
        }
    }

    /** The folder of the journal's pictures. */
    public static File pictureDir(Context context) {
        return new File(storage.AppStorage.getInstance(context).getBasePath(), "journal");
    }

    /** Deletes the entry's picture file (nothing when it has none). */
    public static boolean deletePicture(Context context, String pictureName) {
        return pictureName != null && !pictureName.isEmpty() && new File(pictureDir(context), pictureName).delete();
    }
}
