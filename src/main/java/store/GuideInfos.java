package store;

import android.database.Cursor;

import data.AppSettings;

/** The guide's infos (ZGUIDEINFO rows by key). */
public final class GuideInfos {
    private GuideInfos() {
    }

    /** The virtual assistant of the guide (key "virtual_assistant"), null when there is none. */
    public static InfoItem getAssistant(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZVALUE FROM ZGUIDEINFO WHERE ZKEY = ? LIMIT 1", new String[] {"virtual_assistant"})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            InfoItem item = new InfoItem();
            item.name = cursor.getString(0);
            return item;
        }
    }
}
