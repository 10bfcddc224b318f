package app.trip;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.AppSettings;
import app.model.MapPoint;

/** The trip's places searched by name, and the sharing of what the trip screens make. */
public final class TripHelper {
    private TripHelper() {
    }

    /**
     * The active, shown places of the trip's guide whose name holds the query, as a JSON array of
     * {id, name, latitude, longitude} (by popularity); with onlyTrip, only the places of the trip's
     * visits. The source is the screen that searches (900001: the itinerary).
     */
    public static String buildItinerary(int sourceId, boolean onlyTrip, MapPoint trip, String query, AppSettings db) {
        String sql = "SELECT ZPOI.ZIDMTRIP, ZPOI.ZNAME, ZPOI.ZLATITUDE, ZPOI.ZLONGITUDE FROM ZPOI"
                + " WHERE ZPOI.ZISACTIVE = 1 AND ifnull(ZPOI.ZHIDDEN, 0) = 0 AND ZPOI.ZNAME LIKE ?"
                + (onlyTrip ? " AND ZPOI.ZIDMTRIP IN (SELECT ZPOI FROM ZVISIT)" : "")
                + (trip != null && trip.cityId > 0 ? " AND ZPOI.ZCITY = " + trip.cityId : "")
                + " ORDER BY ZPOI.ZPOPULARITYRANK";
        JSONArray results = new JSONArray();
        try (Cursor c = db.rawQuery(sql, new String[]{"%" + (query == null ? "" : query) + "%"})) {
            while (c != null && c.moveToNext()) {
                JSONObject place = new JSONObject();
                place.put("id", c.getInt(0));
                place.put("name", c.getString(1));
                place.put("latitude", c.getDouble(2));
                place.put("longitude", c.getDouble(3));
                results.put(place);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return results.toString();
    }

    /** Lets the user pick the app that the intent's content is sent with. */
    public static void shareIntent(Intent intent, Activity activity) {
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
