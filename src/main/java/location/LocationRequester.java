package location;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.LifecycleOwner;

import dialogs.PermissionDialogs;
import views.ViewUtils;

/**
 * Checks that the device's location services are on.
 */
public final class LocationRequester {
    private LocationRequester() {
    }

    /**
     * True when location is on; otherwise shows the dialog that, under requestCode, leads to the
     * location source settings, and gives false.
     */
    public static boolean ensureLocationEnabled(int requestCode, LifecycleOwner owner) {
        Context context = ViewUtils.getContext(owner);
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && LocationManagerCompat.isLocationEnabled(manager)) {
            return true;
        }
        PermissionDialogs.showLocationServicesDialog(requestCode, owner);
        return false;
    }

    /**
     * Asks for one location fix for the receiver under requestCode: from GPS when highAccuracy,
     * else from the network (or whichever provider is on). With useLastKnown the last known fix
     * answers at once when there is one. Nothing happens without the location permission.
     */
    @android.annotation.SuppressLint("MissingPermission")
    public static void request(int requestCode, boolean highAccuracy, boolean useLastKnown, receivers.LocationReceiver receiver) {
        Context context = receiver instanceof LifecycleOwner ? ViewUtils.getContext((LifecycleOwner) receiver) : null;
        if (context == null || !utils.StringUtils.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                && !utils.StringUtils.hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String provider = highAccuracy ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.isProviderEnabled(provider)) {
            java.util.List<String> enabled = manager.getProviders(true);
            if (enabled.isEmpty()) {
                return;
            }
            provider = enabled.get(0);
        }
        if (useLastKnown) {
            android.location.Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                receiver.onLocationReceived(requestCode, last);
                return;
            }
        }
        LocationManagerCompat.getCurrentLocation(manager, provider, (androidx.core.os.CancellationSignal) null,
                androidx.core.content.ContextCompat.getMainExecutor(context),
                location -> receiver.onLocationReceived(requestCode, location));
    }

    /** The distance, in metres, that makes a new fix count as a move. */
    public static final float SIGNIFICANT_MOVE_METERS = 50f;

    /** Whether the new fix is a move worth acting on: there is one, and it is the first or far enough from the old one. */
    public static boolean hasMovedSignificantly(android.location.Location old, android.location.Location now, Context context) {
        if (now == null) {
            return false;
        }
        return old == null || old.distanceTo(now) >= SIGNIFICANT_MOVE_METERS;
    }
}
