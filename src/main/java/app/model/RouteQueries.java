package app.model;

import android.database.Cursor;

import app.db.AppSettings;

/** The route maps that the guides hold (ZROUTEMAP), by map and place. */
public final class RouteQueries {
    private RouteQueries() {
    }

    /** Whether the route map is one of the city, guide or destination given. */
    public static boolean hasRoute(int mapId, int cityId, int guideId, int destinationId, AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM ZROUTEMAP WHERE ZMAPID = ? AND (ZCITY = ? OR ZGUIDE = ? OR ZDESTINATION = ?) LIMIT 1",
                new String[]{String.valueOf(mapId), String.valueOf(cityId), String.valueOf(guideId), String.valueOf(destinationId)})) {
            return c != null && c.moveToFirst();
        }
    }
}
