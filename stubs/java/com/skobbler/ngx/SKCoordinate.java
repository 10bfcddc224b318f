// Stand-in for the Skobbler map SDK's coordinate class (not served by any registry): a point of
// the map, its longitude in a and its latitude in b, as the app's code reads them.
package com.skobbler.ngx;

public class SKCoordinate {
    public double a;
    public double b;

    public SKCoordinate(double longitude, double latitude) {
        this.a = longitude;
        this.b = latitude;
    }
}
