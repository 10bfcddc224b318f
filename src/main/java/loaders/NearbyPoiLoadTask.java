package loaders;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import geo.GeoPoint;
import listing.PoiRow;
import nearbydata.NearbyLiveData;

/**
 * Loads the places within distance of a point, nearest first, less the place itself, and posts
 * them; without a point it takes the place's own position, and without either it posts none.
 */
public final class NearbyPoiLoadTask implements Runnable {
    public final NearbyLiveData liveData;
    public final int poiId;
    public final int cityPoiId;
    public final int distance;
    public final GeoPoint location;

    public NearbyPoiLoadTask(NearbyLiveData liveData, int poiId, int cityPoiId, int distance, GeoPoint location) {
        this.liveData = liveData;
        this.poiId = poiId;
        this.cityPoiId = cityPoiId;
        this.distance = distance;
        this.location = location;
    }

    @Override
    public void run() {
        GeoPoint point = location;
        if (point == null && poiId > 0) {
            try (Cursor cursor = liveData.db.rawQuery("SELECT ZLATITUDE, ZLONGITUDE FROM ZPOI WHERE ZIDMTRIP=?",
                    new String[]{String.valueOf(poiId)})) {
                if (cursor.moveToFirst() && !cursor.isNull(0) && !cursor.isNull(1)) {
                    point = new GeoPoint(cursor.getDouble(0), cursor.getDouble(1));
                }
            }
        }
        List<PoiRow> rows = point == null ? new ArrayList<>()
                : PoiRow.near(point.getLatitude(), point.getLongitude(), distance, -1, poiId, true, liveData.db);
        liveData.postValue(rows);
    }
}
