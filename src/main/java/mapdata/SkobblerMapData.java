package mapdata;

import java.util.ArrayList;

/** The numbered markers and the route points of the trip, ready for the Skobbler map. */
public class SkobblerMapData {
    public final ArrayList markers;
    public final ArrayList coordinates;

    public SkobblerMapData(ArrayList markers, ArrayList coordinates) {
        this.markers = markers;
        this.coordinates = coordinates;
    }
}
