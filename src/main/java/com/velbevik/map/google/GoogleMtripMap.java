package com.velbevik.map.google;

import app.geo.GeoRegion;

/**
 * The map of the Google map screens, through the camera it shows: the region and zoom that it was
 * last moved to (the Google Maps view itself is not in this build).
 */
public class GoogleMtripMap {
    public GeoRegion region;
    public float zoomLevel = -1f;
    public boolean animated;

    /** Shows the region, at that zoom (-1: the zoom that fits it), animated or not. */
    public void moveCamera(GeoRegion region, float zoomLevel, boolean animate) {
        this.region = region;
        this.zoomLevel = zoomLevel;
        this.animated = animate;
    }
}
