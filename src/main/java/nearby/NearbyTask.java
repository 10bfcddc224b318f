package nearby;

import android.database.Cursor;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;

import data.AppSettings;
import menu.MenuEntry;
import menu.MenuProvider;
import views.ViewUtils;

/**
 * Counts the guide's places (ZPOI, active, with a position) within RADIUS_KM of a position, off the
 * main thread, and puts the nearby row (with that count and position) in the trip menu; none near,
 * no row.
 */
public final class NearbyTask implements Runnable {
    public static final double RADIUS_KM = 2.0;

    public final TripMenuActivity activity;
    public final double latitude;
    public final double longitude;

    public NearbyTask(TripMenuActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        int count = 0;
        float[] distance = new float[1];
        try (Cursor cursor = AppSettings.getInstance(activity).rawQuery(
                "SELECT ZLATITUDE, ZLONGITUDE FROM ZPOI WHERE ZISACTIVE = 1 AND ZLATITUDE IS NOT NULL AND ZLONGITUDE IS NOT NULL", null)) {
            while (cursor.moveToNext()) {
                android.location.Location.distanceBetween(latitude, longitude, cursor.getDouble(0), cursor.getDouble(1), distance);
                if (distance[0] <= RADIUS_KM * 1000) {
                    count++;
                }
            }
        }
        MenuEntry entry = null;
        if (count > 0) {
            entry = new MenuEntry(MenuEntry.NEARBY, String.valueOf(count), activity.getString(R.string.Places_nearby, count));
            entry.latitude = latitude;
            entry.longitude = longitude;
        }
        MenuEntry nearby = entry;
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                ViewUtils.getService(MenuProvider.class, activity).getLiveData(false).setNearby(nearby);
            }
        });
    }
}
