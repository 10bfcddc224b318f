package model;

import android.database.Cursor;

import java.util.ArrayList;

import data.AppSettings;

/** The entries of the guide's tree under a city. */
public final class CityQueries {
    private CityQueries() {
    }

    /** The children of the entry (by id), in their order; empty when it has none. */
    public static ArrayList<CityRow> findChildren(String parentId, AppSettings db) {
        ArrayList<CityRow> children = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select ZIDMTRIP, ZTITLE from ZTEXT where ZPARENT=? order by ZORDER", new String[] {parentId})) {
            while (cursor != null && cursor.moveToNext()) {
                children.add(new CityRow(cursor.getInt(0), cursor.getString(1)));
            }
        } catch (Exception e) {
            return children;
        }
        return children;
    }
}
