package places;

import android.database.Cursor;

import data.AppSettings;

import geo.GeoPoint;

/** Places near a point and the check of a position. */
public final class CheckInUrlResolver {
    private CheckInUrlResolver() {
    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        return checkin.CheckInUrlResolver.isValidCoordinate(latitude, longitude);
    }

    /**
     * The shown places within about radiusKm kilometres of the point (a box of that half-size);
     * the category, subject and city filters apply when not -1.
     */
    public static Cursor queryNearby(int radiusKm, int categoryId, int subjectId, int cityId, GeoPoint point, AppSettings db) {
        double latSpan = radiusKm / 111.0d;
        double lonSpan = radiusKm / (111.0d * Math.max(0.01d, Math.cos(Math.toRadians(point.latitude))));
        StringBuilder sql = new StringBuilder("select Z_PK as _id from ZPOI where ZHIDDEN=0 and ZLATITUDE between ? and ? and ZLONGITUDE between ? and ?");
        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(String.valueOf(point.latitude - latSpan));
        args.add(String.valueOf(point.latitude + latSpan));
        args.add(String.valueOf(point.longitude - lonSpan));
        args.add(String.valueOf(point.longitude + lonSpan));
        if (categoryId != -1) {
            sql.append(" and ZCATEGORY=?");
            args.add(String.valueOf(categoryId));
        }
        if (subjectId != -1) {
            sql.append(" and ZSUBJECT=?");
            args.add(String.valueOf(subjectId));
        }
        if (cityId != -1) {
            sql.append(" and ZCITY=?");
            args.add(String.valueOf(cityId));
        }
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
