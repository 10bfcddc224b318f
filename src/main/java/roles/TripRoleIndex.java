package roles;

import android.util.SparseArray;

import com.velbevik.dao.model.container.travel.TravelRole;

import java.util.ArrayList;
import java.util.HashMap;

/** The trips that have roles, in the order first met, and each trip's roles by role id. */
public final class TripRoleIndex {
    public final ArrayList<Integer> tripIds;
    public final SparseArray<HashMap<Integer, TravelRole>> rolesByTrip;

    public TripRoleIndex(ArrayList<Integer> tripIds, SparseArray<HashMap<Integer, TravelRole>> rolesByTrip) {
        this.tripIds = tripIds;
        this.rolesByTrip = rolesByTrip;
    }
}
