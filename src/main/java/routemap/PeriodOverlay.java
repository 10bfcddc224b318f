package routemap;

import mapoverlay.Overlay;

import region.PlaceMarker;

/** The marker of an accommodation of the route, for its period (kind 1: the stay). */
public class PeriodOverlay extends Overlay {
    public final RouteMapView map;
    public final PlaceMarker marker;
    public final int kind;

    public PeriodOverlay(RouteMapView map, PlaceMarker marker, int kind) {
        this.map = map;
        this.marker = marker;
        this.kind = kind;
    }
}
