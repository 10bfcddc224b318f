package coupons;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import couponevents.CouponCallback;
import data.AppSettings;
import pageritems.PoiItem;

/** Loads the coupons of a place page and tells the callbacks that it holds. */
public final class CouponHelper {
    public final List<CouponCallback> callbacks = new ArrayList<>();
    public final Context context;

    private CouponHelper(Context context) {
        this.context = context;
    }

    /** A helper for this screen, that tells this callback. */
    public static CouponHelper create(CouponCallback callback, Fragment fragment) {
        CouponHelper helper = new CouponHelper(fragment.requireContext().getApplicationContext());
        helper.callbacks.add(callback);
        return helper;
    }

    /** Stops telling this callback (a screen that is going). */
    public void removeCallback(CouponCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Reads, off the main thread, the guide's active coupons (places of a "coupon" subject), the
     * nearest first when the location is known, and hands them to the callbacks on the main thread.
     */
    public void load(boolean refresh, Location location, Bundle args) {
        Handler main = new Handler(Looper.getMainLooper());
        app.concurrent.BackgroundExecutor.execute(() -> {
            List<PoiItem> items = read(location, AppSettings.getInstance(context));
            main.post(() -> {
                for (CouponCallback callback : new ArrayList<>(callbacks)) {
                    callback.onLoaded(items);
                }
            });
        });
    }

    public static List<PoiItem> read(Location location, AppSettings db) {
        List<PoiItem> items = new ArrayList<>();
        String order = location == null ? "p.ZNAME"
                : "((p.ZLATITUDE - ?) * (p.ZLATITUDE - ?) + (p.ZLONGITUDE - ?) * (p.ZLONGITUDE - ?))";
        String[] args = location == null ? null : new String[] {String.valueOf(location.getLatitude()), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), String.valueOf(location.getLongitude())};
        try (Cursor cursor = db.rawQuery("SELECT p.Z_PK, p.ZSUBJECT, p.ZPICTURE FROM ZPOI p JOIN ZSUBJECT s ON s.ZIDMTRIP = p.ZSUBJECT"
                + " WHERE s.ZTYPE = 'coupon' AND p.ZISACTIVE = 1 ORDER BY " + order, args)) {
            while (cursor != null && cursor.moveToNext()) {
                PoiItem item = new PoiItem(cursor.getInt(0), 0, 0, 0, "coupon", !cursor.isNull(2) && cursor.getInt(2) > 0);
                item.subjectId = cursor.getInt(1);
                item.position = items.size();
                items.add(item);
            }
        }
        return items;
    }
}
