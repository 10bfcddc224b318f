package maps;

import android.app.Activity;

import com.velbevik.view.travel.destination.map.TripExplorerMapActivity;

import navigation.Navigator;

/** Opens the trip's map over the screen that asks. */
public final class MapNavigator {
    private MapNavigator() {
    }

    public static void open(Activity from) {
        Navigator.open(from, TripExplorerMapActivity.class, false);
    }
}
