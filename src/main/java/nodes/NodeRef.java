package nodes;

import android.database.Cursor;

import settings.AppSettings;

/** The guide node that the user is in: the selected guide, by its folder name (its SKU). */
public final class NodeRef {
    public final String path;

    public NodeRef(String path) {
        this.path = path;
    }

    /** The selected guide, null when none is selected. */
    public static NodeRef current(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZSKU FROM ZGUIDE WHERE ZISSELECTED = 1 LIMIT 1", null)) {
            return c != null && c.moveToFirst() && c.getString(0) != null ? new NodeRef(c.getString(0)) : null;
        }
    }
}
