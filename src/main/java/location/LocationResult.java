package location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/** The locations that one location request delivered, oldest first. */
public class LocationResult {
    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = new ArrayList<>(locations);
    }
}
