package coupons;

import java.util.ArrayList;
import java.util.List;

import couponevents.CouponCallback;

/** Loads the coupons of a place page and tells the callbacks that it holds. */
public final class CouponHelper {
    public final List<CouponCallback> callbacks = new ArrayList<>();

    /** Stops telling this callback (a screen that is going). */
    public void removeCallback(CouponCallback callback) {
        callbacks.remove(callback);
    }
}
