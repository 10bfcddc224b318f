package com.velbevik.map.google;

import com.google.android.gms.maps.GoogleMap;

import mapcore.MapHandle;

import regions.GeoRegion;

/** A Google map of the app with the region of the guide's map (null when the map has none). */
public class GoogleMtripMap implements MapHandle {
    public final GoogleMap googleMap;
    public GeoRegion mapDef;
    /** Whether the map is suspended (its screen away). */
    public boolean suspended;

    public GoogleMtripMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void suspendMap() {
        suspended = true;
    }
}
