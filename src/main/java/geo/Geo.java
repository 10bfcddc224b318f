package geo;

import android.database.Cursor;

import data.AppSettings;

import java.util.ArrayList;

/** Nearby places: the guide's visible places within about a kilometre of a point, nearest first. */
public final class Geo {
    /** Half the side of the square searched, in degrees (about 1 km of latitude). */
    public static final double SPAN = 0.009;

    private Geo() {
    }

    /** The names of the visible places near the point (latitude, longitude), nearest first. */
    public static ArrayList findNearby(double latitude, double longitude, AppSettings db) {
        ArrayList<String> names = new ArrayList<>();
        String[] args = {String.valueOf(latitude - SPAN), String.valueOf(latitude + SPAN),
                String.valueOf(longitude - SPAN), String.valueOf(longitude + SPAN),
                String.valueOf(latitude), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(longitude)};
        try (Cursor cursor = db.rawQuery("SELECT ZNAME FROM ZPOI WHERE ZHIDDEN = 0 AND ZLATITUDE BETWEEN ? AND ? AND ZLONGITUDE BETWEEN ? AND ?"
                + " ORDER BY (ZLATITUDE - ?) * (ZLATITUDE - ?) + (ZLONGITUDE - ?) * (ZLONGITUDE - ?)", args)) {
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
