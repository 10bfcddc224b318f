package helpers;

import android.content.Context;

/** What the itinerary screen reads of the device's distance settings (util.DistanceUtils). */
public final class DistanceUtils {
    /** Whether the genius planner can run: it plans by distance, which needs the location service. */
    public final boolean geniusEnabled;

    private DistanceUtils(boolean geniusEnabled) {
        this.geniusEnabled = geniusEnabled;
    }

    public static DistanceUtils get(Context context) {
        return new DistanceUtils(util.DistanceUtils.get(context).enabled);
    }
}
