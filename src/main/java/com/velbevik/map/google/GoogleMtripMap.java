package com.velbevik.map.google;

import com.google.android.gms.maps.GoogleMap;

import mapdef.MapDef;

/** A Google map of the app with the region of the guide's map (null when the map has none). */
public class GoogleMtripMap implements mapapi.TripMap {
    public final GoogleMap googleMap;
    public MapDef mapDef;

    public GoogleMtripMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }
}
