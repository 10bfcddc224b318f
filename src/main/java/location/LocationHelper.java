package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import geo.LocationProvider;

/**
 * Follows the device's location for a screen while it lives: each fix is kept as the app's last
 * location (geo.LocationProvider) and handed to the screen's listener. Nothing is followed without
 * the location permission or a provider that is on.
 */
public final class LocationHelper implements LocationListener {
    /** At most a fix every 10 s, or after 10 m. */
    static final long MIN_TIME_MS = 10_000L;
    static final float MIN_DISTANCE_M = 10f;

    private final LocationListener listener;
    private LocationManager manager;

    private LocationHelper(LocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public static LocationHelper create(LocationListener listener, FragmentActivity activity) {
        LocationHelper helper = new LocationHelper(listener);
        if (activity == null || !utils.StringUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                && !utils.StringUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return helper;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return helper;
        }
        // GPS where it is on, else the first provider that is.
        String provider = LocationManager.GPS_PROVIDER;
        if (!manager.isProviderEnabled(provider)) {
            java.util.List<String> enabled = manager.getProviders(true);
            if (enabled.isEmpty()) {
                return helper;
            }
            provider = enabled.get(0);
        }
        manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, helper, Looper.getMainLooper());
        helper.manager = manager;
        return helper;
    }

    /** Stops following the location; a null helper is left alone. */
    public static void release(LocationHelper helper) {
        if (helper != null && helper.manager != null) {
            helper.manager.removeUpdates(helper);
            helper.manager = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationProvider.instance.lastLocation = location;
        listener.onLocationChanged(location);
    }
}
