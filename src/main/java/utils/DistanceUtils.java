package utils;

import android.content.Context;

public final class DistanceUtils {

    private DistanceUtils() {
    }

    public static util.DistanceUtils getInstance(Context context) {
        return util.DistanceUtils.getInstance(context);
    }
}
