package guide;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import com.tripmasters.guides.R;

import dialogs.MessageDialog;

/**
 * Request 724: shows the traveller's position for the trip (its id), with how far it lies from the
 * last position the screen had, when it had one.
 */
public final class GuideLocationDialog {
    private GuideLocationDialog() {
    }

    public static void show(Location location, Location lastLocation, String tripId, FragmentActivity activity) {
        if (location == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        StringBuilder text = new StringBuilder(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
        if (lastLocation != null) {
            text.append(String.format(Locale.US, "\n%.0f m", location.distanceTo(lastLocation)));
        }
        if (tripId != null) {
            text.insert(0, tripId + "\n");
        }
        MessageDialog.showMessage(724, activity.getString(R.string.OK), text.toString(), activity.getSupportFragmentManager());
    }
}
