package app.util2;

import roles.TripRoleIndex;

/** The trip roles last loaded (TripHelpers.loadTripRoles), shared by the screens. */
public final class TripRoleCache {
    public final TripRoleIndex index;

    public TripRoleCache(TripRoleIndex index) {
        this.index = index;
    }
}
