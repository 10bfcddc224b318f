// Stand-in for Google Play services location's LocationServices (not served on Maven Central):
// it hands out the one in-process GeofencingClient stand-in.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private static final GeofencingClient CLIENT = new GeofencingClient();

    private LocationServices() {
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return CLIENT;
    }
}
