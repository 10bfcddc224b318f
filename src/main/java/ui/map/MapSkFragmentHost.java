/*
 * Supplies MapSkFragment as the map fragment of a BaseMapHost.
 */
package ui.map;

import maphost.BaseMapHost;
import maphost.MapFragment;

public class MapSkFragmentHost extends BaseMapHost {

    @Override
    public MapFragment createFragment() {
        return new MapSkFragment();
    }
}
