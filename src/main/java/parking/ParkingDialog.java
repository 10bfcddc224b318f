package parking;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import dialogs.MessageDialog;

/**
 * Shows the parking place (request 720): the position found, and when a place was last remembered for the trip (savedTime in
 * milliseconds; -1 when never).
 */
public final class ParkingDialog {
    private ParkingDialog() {
    }

    public static void show(double latitude, double longitude, long savedTime, FragmentManager fm) {
        showPlace(720, latitude, longitude, savedTime, fm);
    }

    /** A remembered place of the trip, in the message dialog of that request code. */
    public static void showPlace(int requestCode, double latitude, double longitude, long savedTime, FragmentManager fm) {
        if (fm.isStateSaved()) {
            return;
        }
        String text = String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
        if (savedTime > 0) {
            text += "\n" + DateFormat.getDateTimeInstance().format(new Date(savedTime));
        }
        MessageDialog.showMessage(requestCode, "OK", text, fm);
    }
}
