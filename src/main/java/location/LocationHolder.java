package location;

import geo.LocationHint;

/** The user's last position as a screen keeps it (for the planner's first visit). */
public final class LocationHolder {
    public final LocationHint position;

    public LocationHolder(LocationHint position) {
        this.position = position;
    }
}
