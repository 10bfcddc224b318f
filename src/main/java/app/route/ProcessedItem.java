package app.route;

import java.util.ArrayList;

/** A route's places (MapNode) and its path (its coordinates, empty when it has none), ready for the map. */
public final class ProcessedItem {
    public final ArrayList nodes = new ArrayList();
    public final ArrayList route = new ArrayList();

    public boolean hasRoute() {
        return !route.isEmpty();
    }
}
