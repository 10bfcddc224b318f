package common;

import android.content.Context;

/** The distance settings of the app (util.DistanceUtils). */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    public static util.DistanceUtils getInstance(Context context) {
        return util.DistanceUtils.getInstance(context);
    }
}
