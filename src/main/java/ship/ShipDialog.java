package ship;

import androidx.fragment.app.FragmentManager;

import parking.ParkingDialog;

/**
 * Shows the ship's place (request 723): the position found, and when a place was last remembered for the trip (savedTime in
 * milliseconds; -1 when never).
 */
public final class ShipDialog {
    private ShipDialog() {
    }

    public static void show(double latitude, double longitude, long savedTime, FragmentManager fm) {
        ParkingDialog.showPlace(723, latitude, longitude, savedTime, fm);
    }
}
