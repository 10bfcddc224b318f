package receivers;

import android.location.Location;

/** A screen that takes the location fixes that it asked for, by request code. */
public interface LocationReceiver {
    void onLocationReceived(int requestCode, Location location);
}
