package render;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

import geo.GeoPoint;
import model.MapPoint;

/** The marker pictures of the trip maps, the sort labels of the lists, and the nearest-first order of a trip item. */
public final class MarkerFactory {
    private MarkerFactory() {
    }

    /** The text (a number or an icon symbol) drawn in white on a round red marker, in the typeface. */
    public static BitmapDrawable textMarker(String text, Typeface typeface, int textSize, Context context) {
        int size = Math.max(textSize * 2, 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(200, 30, 30));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        canvas.drawText(text == null ? "" : text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The round background of a numbered marker. */
    public static Drawable markerBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.rgb(200, 30, 30));
        background.setStroke(2, Color.WHITE);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        background.setSize(size, size);
        return background;
    }

    /** A category's marker: a disc of its colour with its icon name's symbol (first letter when no typeface). */
    public static Drawable categoryIcon(String iconName, int color, Typeface typeface, Context context) {
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color | 0xFF000000);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 2f);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        String symbol = iconName == null || iconName.isEmpty() ? "" : typeface != null ? iconName : iconName.substring(0, 1).toUpperCase();
        canvas.drawText(symbol, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The label of a sort key (the string sort_<key>), or the key itself when the app has none. */
    public static String sortLabel(String sortKey, data.AppSettings db) {
        if (sortKey == null) {
            return "";
        }
        Context context = db.context;
        int res = context.getResources().getIdentifier("sort_" + sortKey.toLowerCase(java.util.Locale.ROOT), "string",
                context.getPackageName());
        return res != 0 ? context.getString(res) : sortKey;
    }

    /**
     * Orders the visits of the trip item nearest first: from the location, each next stop is the
     * closest one left (ZORDERINPERIOD 0, 1, ...).
     */
    public static void saveLocation(MapPoint point, GeoPoint from, data.QueryBuilder db) {
        ArrayList<double[]> stops = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT ZVISIT.Z_PK, ZPOI.ZLATITUDE, ZPOI.ZLONGITUDE FROM ZVISIT JOIN ZPOI ON ZPOI.ZIDMTRIP = ZVISIT.ZPOI"
                + " WHERE ZVISIT.ZTRIP = ?", new String[]{String.valueOf(point.itemId)})) {
            while (cursor != null && cursor.moveToNext()) {
                stops.add(new double[]{cursor.getInt(0), cursor.getDouble(1), cursor.getDouble(2)});
            }
        }
        double latitude = from.latitude;
        double longitude = from.longitude;
        int order = 0;
        while (!stops.isEmpty()) {
            double[] nearest = null;
            double best = Double.MAX_VALUE;
            for (double[] stop : stops) {
                double distance = (stop[1] - latitude) * (stop[1] - latitude)
                        + Math.pow((stop[2] - longitude) * Math.cos(Math.toRadians(latitude)), 2);
                if (distance < best) {
                    best = distance;
                    nearest = stop;
                }
            }
            stops.remove(nearest);
            ContentValues values = new ContentValues();
            values.put("ZORDERINPERIOD", order++);
            db.update("ZVISIT", "Z_PK=?", values, new String[]{String.valueOf((int) nearest[0])});
            latitude = nearest[1];
            longitude = nearest[2];
        }
    }
}
