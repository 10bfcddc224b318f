package maps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.Locale;

/** Opens the device's maps app with the route from where the traveller is to a place. */
public final class LocationHelper {
    private LocationHelper() {
    }

    public static void showRoute(Location from, Location to, String toName, Fragment fragment) {
        if (to == null || fragment.getActivity() == null) {
            return;
        }
        String uri = String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&destination=%f,%f", to.getLatitude(), to.getLongitude());
        if (from != null) {
            uri += String.format(Locale.US, "&origin=%f,%f", from.getLatitude(), from.getLongitude());
        }
        if (toName != null && !toName.isEmpty()) {
            uri += "&destination_place_id=" + Uri.encode(toName);
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException ignored) {
            // no app can show a route
        }
    }
}
