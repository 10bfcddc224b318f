// Stand-in for the Skobbler map SDK's coordinate (com.skobbler.ngx.SKCoordinate), which no
// registry serves: it keeps a longitude (a) and a latitude (b), under the names the app reads.
package com.skobbler.ngx;

public class SKCoordinate {
    public double a;
    public double b;

    public SKCoordinate(double longitude, double latitude) {
        this.a = longitude;
        this.b = latitude;
    }
}
