package data;

import android.database.Cursor;

/**
 * A reference to a node that bounds a batch of items: the home and local currencies that the
 * guide home's converter tile converts between (their codes).
 */
public final class NodeRef {
    public final String code;

    public NodeRef(String code) {
        this.code = code;
    }

    /** The user's home currency (ZCURRENCY row marked ZISHOME), null when none is set. */
    public static NodeRef getHome(AppSettings db) {
        return find("ZISHOME", db);
    }

    /** The currency of the guide's country (ZCURRENCY row marked ZISLOCAL), null when none is set. */
    public static NodeRef getLocal(AppSettings db) {
        return find("ZISLOCAL", db);
    }

    private static NodeRef find(String flag, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZCODE FROM ZCURRENCY WHERE " + flag + " = 1 LIMIT 1", null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getString(0) != null ? new NodeRef(cursor.getString(0)) : null;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeRef && code.equalsIgnoreCase(((NodeRef) other).code);
    }

    @Override
    public int hashCode() {
        return code.toLowerCase(java.util.Locale.ROOT).hashCode();
    }
}
