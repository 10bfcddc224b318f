package station;

import android.database.Cursor;

import database.QueryBuilder;

import java.util.HashMap;

/** Guide queries of the guide list. */
public final class TripQueries {
    private TripQueries() {
    }

    /** Each guide's sku with its parent and its city id: sku -> {parent, city}. */
    public static HashMap<String, int[]> getStationMap(QueryBuilder db) {
        HashMap<String, int[]> map = new HashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT zguide.ZSKU, zguide.ZPARENT, city.ZIDMTRIP FROM zguide" + QueryBuilder.guideFilter(), null)) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), new int[] {cursor.getInt(1), cursor.getInt(2)});
            }
        }
        return map;
    }
}
