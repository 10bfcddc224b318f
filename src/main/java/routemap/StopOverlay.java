package routemap;

import mapoverlay.Overlay;

import region.PlaceMarker;

/** The numbered marker of a stop of the route. */
public class StopOverlay extends Overlay {
    public final RouteMapView map;
    public final PlaceMarker marker;

    public StopOverlay(RouteMapView map, PlaceMarker marker) {
        this.map = map;
        this.marker = marker;
    }
}
