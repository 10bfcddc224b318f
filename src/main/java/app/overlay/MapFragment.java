package app.overlay;

import com.skobbler.ngx.map.SKBoundingBox;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.ArrayList;
import java.util.List;

import app.mapui.BaseMapFragment;

/** The map of a route: its markers' style, the places filtered on it, and the box shown. */
public class MapFragment extends BaseMapFragment {
    public final List<Integer> filterItems = new ArrayList<>();
    public int markerStyle;
    public SKBoundingBox boundingBox;

    /** Shows the box, with that padding (pixels) on each side. */
    public void zoomToBounds(SKBoundingBox bounds, int paddingX, int paddingY) {
        if (mapView != null) {
            ((SKMapSurfaceViewIMap) (Object) mapView).surface.fitBoundingBox(bounds, paddingX, paddingY);
        }
    }
}
