package triplocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.travel.trip.activity.TripActivity;

/**
 * The trip home's refresh with the traveller's position (request 726): the position is kept as the
 * last known one of the trip screens, then the trip and guide are reloaded on the main thread.
 */
public final class TripLocationTask implements Runnable {
    /** The preferences file and keys of the last position. */
    public static final String PREFS = "trip_location";
    public static final String KEY_LAT = "last_latitude";
    public static final String KEY_LNG = "last_longitude";

    public final TripActivity activity;
    public final double latitude;
    public final double longitude;

    public TripLocationTask(TripActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAT, Double.doubleToRawLongBits(latitude))
                .putLong(KEY_LNG, Double.doubleToRawLongBits(longitude))
                .apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && activity.swipeRefresh != null) {
                activity.loadData(false, false);
            }
        });
    }
}
