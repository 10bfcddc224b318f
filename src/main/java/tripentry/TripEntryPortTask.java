package tripentry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.travel.destination.TripEntryActivity;

import triplocation.TripLocationTask;

/**
 * Request 726 of the trip entry screen: keeps the position as the trip screens' last known one
 * (as the trip home does), then reloads the trip on the main thread.
 */
public final class TripEntryPortTask implements Runnable {
    public final TripEntryActivity activity;
    public final double latitude;
    public final double longitude;

    public TripEntryPortTask(TripEntryActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        activity.getApplicationContext().getSharedPreferences(TripLocationTask.PREFS, Context.MODE_PRIVATE).edit()
                .putLong(TripLocationTask.KEY_LAT, Double.doubleToRawLongBits(latitude))
                .putLong(TripLocationTask.KEY_LNG, Double.doubleToRawLongBits(longitude))
                .apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && activity.getVoyageDataSource() != null) {
                activity.dispatchAction(5);
            }
        });
    }
}
