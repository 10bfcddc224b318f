// Stand-in for the old mapsforge map view position (obfuscated b_2), which no registry serves:
// the centre and zoom level of a MapView (a), and the span that the view shows from them.
package org.mapsforge.android.maps;

import mapdata.GeoRegion;

public class b_2 {
    public final MapView a;
    public double latitude;
    public double longitude;
    public float zoomLevel = 10;
    public float minZoom = 0;
    public float maxZoom = 20;

    public b_2(MapView mapView) {
        this.a = mapView;
    }

    /** The zoom level. */
    public float d() {
        return zoomLevel;
    }

    /** The centre and the zoom level (whole levels), as a map position. */
    public geo.MapPosition c() {
        return new geo.MapPosition(new geo.GeoPoint(latitude, longitude), (byte) zoomLevel);
    }

    /** Moves the centre. */
    public void g(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Zooms by the given number of levels, within the view's limits. */
    public void zoom(int levels) {
        zoomLevel = Math.max(minZoom, Math.min(maxZoom, zoomLevel + levels));
    }

    /**
     * The visible span, from the centre, the zoom (256-pixel tiles, 2^zoom of them around the
     * world) and the view's size; null while the view has no size.
     */
    public GeoRegion a() {
        if (a.getWidth() == 0 || a.getHeight() == 0) {
            return null;
        }
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, zoomLevel));
        double halfLon = a.getWidth() / 2.0 * degreesPerPixel;
        double halfLat = a.getHeight() / 2.0 * degreesPerPixel;
        return new GeoRegion(latitude - halfLat, longitude - halfLon, latitude + halfLat, longitude + halfLon, zoomLevel);
    }
}
