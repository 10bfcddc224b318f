package trips;

import android.content.Context;

import data.AppSettings;

import model.MapPoint;

/** The trip that the screens show: the main trip of the selected guide (tripId, its row id; 0 for none). */
public final class CurrentTrip {
    public static int tripId;
    private static CurrentTrip instance;

    private CurrentTrip() {
    }

    /** Reads the current trip (its id into tripId) and gives the one instance. */
    public static synchronized CurrentTrip getInstance(Context context) {
        tripId = MapPoint.load(false, AppSettings.getInstance(context)).id;
        if (instance == null) {
            instance = new CurrentTrip();
        }
        return instance;
    }
}
