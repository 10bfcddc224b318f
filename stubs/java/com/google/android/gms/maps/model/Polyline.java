// Stand-in for Google Maps' Polyline (play-services-maps is not served): a line on a map, made from its options.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    /** Takes the line off its map. */
    public void remove() {
        owner.remove(this);
    }
}
