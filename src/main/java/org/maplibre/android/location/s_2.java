package org.maplibre.android.location;

/** Links a media session to the service that hosts it (b, the service). */
public final class s_2 {

    public final Object b;

    public s_2(Object service) {
        this.b = service;
    }
}
