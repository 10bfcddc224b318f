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
}
