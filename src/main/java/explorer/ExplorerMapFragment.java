package explorer;

import ui.map.MapSkFragmentHost;

/** The explorer screen's map: the trip map on the SK surface, in its host. */
public class ExplorerMapFragment extends MapSkFragmentHost {
}
