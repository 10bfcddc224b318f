package app.maphost;

import app.db.AppSettings;
import app.mapui.BaseMapFragment;

/** The map screen of a trip; reads the trip's database. */
public class MapHostFragment extends BaseMapFragment {
    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
