package com.velbevik.map.google;

import com.google.android.gms.maps.GoogleMap;

import app.geo.GeoRegion;
import mapcore.MapHandle;

/** A Google map of the app with the region of the guide's map (null when the map has none). */
public class GoogleMtripMap implements mapapi.TripMap, MapHandle {
    public final GoogleMap googleMap;
    public regions.GeoRegion mapDef;

    public GoogleMtripMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public GeoRegion region;

    public float zoomLevel = -1f;

    public boolean animated;

    /** Shows the region, at that zoom (-1: the zoom that fits it), animated or not. */
    public void moveCamera(GeoRegion region, float zoomLevel, boolean animate) {
        this.region = region;
        this.zoomLevel = zoomLevel;
        this.animated = animate;
    }

    /** Whether the map is suspended (its screen away). */
    public boolean suspended;

    @Override
    public void suspendMap() {
        suspended = true;
    }
}
