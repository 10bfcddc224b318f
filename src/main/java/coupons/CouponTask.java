package coupons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/** Work on a place's coupon: kind 1 keeps the offer of a place just made a favourite among the user's coupons. */
public final class CouponTask implements Runnable {
    public static final String PREFS = "coupons";
    public static final String KEY_SAVED = "saved_coupon_pois";

    public final int poiId;
    public final Context context;
    public final int kind;

    public CouponTask(int poiId, Context context, int kind) {
        this.poiId = poiId;
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> saved = new HashSet<>(prefs.getStringSet(KEY_SAVED, new HashSet<>()));
        if (saved.add(String.valueOf(poiId))) {
            prefs.edit().putStringSet(KEY_SAVED, saved).apply();
            Bundle params = new Bundle();
            params.putInt("item_id", poiId);
            util.NotificationHelper.logEvent(context, "coupon_saved", params);
        }
    }
}
