package screens;

import explorer.ExplorerMapFragment;

/** A cruise's map: the trip map of the explorer screen. */
public class CruiseMapFragment extends ExplorerMapFragment {
}
