package com.velbevik.map.google;

import com.google.android.gms.maps.GoogleMap;

import mapdef.MapDef;
import app.geo.GeoRegion;

/** A Google map of the app with the region of the guide's map (null when the map has none). */
public class GoogleMtripMap implements mapapi.TripMap {
    public final GoogleMap googleMap;
    public MapDef mapDef;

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
}
