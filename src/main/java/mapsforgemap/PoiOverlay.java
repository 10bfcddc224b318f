package mapsforgemap;

import java.util.ArrayList;
import java.util.List;

import mapoverlay.Overlay;

import org.mapsforge.android.maps.MapView;

import overlay.OverlayItem;

/** The layer of the places' markers on a Mapsforge map. */
public class PoiOverlay extends Overlay {
    public final MapView mapView;
    public final List<OverlayItem> items = new ArrayList<>();

    public PoiOverlay(MapView mapView) {
        this.mapView = mapView;
    }

    /** Asks the map to draw the layer again. */
    public void o() {
        mapView.f();
    }
}
