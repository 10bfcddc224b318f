package receivers;

import android.location.Location;

/** A screen told of a position that it asked for (the id says which request). */
public interface LocationReceiver {
    void onLocationReceived(int id, Location location);
}
