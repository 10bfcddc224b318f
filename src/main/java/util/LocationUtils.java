package util;

/**
 * Map number helpers.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** value kept within min and max. */
    public static float clamp(float min, float max, float value) {
        return Math.max(min, Math.min(max, value));
    }

    /** The label drawn centred on the background, at size x size pixels. */
    public static android.graphics.Bitmap drawNumberedBitmap(android.graphics.drawable.Drawable background, String label, int size) {
        int side = Math.max(1, size);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, side, side);
            background.draw(canvas);
        }
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.WHITE);
        paint.setTextSize(side / 2f);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        canvas.drawText(label, side / 2f, side / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return bitmap;
    }

    /** The square region of about radiusKm kilometres around the point. */
    public static mapdata.GeoRegion boundsAround(geo.GeoPoint center, double radiusKm) {
        double latSpan = radiusKm / 111.0d;
        double lonSpan = radiusKm / (111.0d * Math.max(0.01d, Math.cos(Math.toRadians(center.latitude))));
        return new mapdata.GeoRegion(center.latitude - latSpan, center.longitude - lonSpan, center.latitude + latSpan, center.longitude + lonSpan, 0f);
    }
}
