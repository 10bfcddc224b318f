// Stand-in for Google Maps' Marker (play-services-maps is not served): a marker on a map, made from its options.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    private boolean infoWindowShown;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV = 0f;

    /** Opens the marker's info window (the map shows one at a time). */
    public void showInfoWindow() {
        for (Marker other : owner) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void setInfoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
    }

    /** Takes the marker off its map. */
    public void remove() {
        owner.remove(this);
    }
}
