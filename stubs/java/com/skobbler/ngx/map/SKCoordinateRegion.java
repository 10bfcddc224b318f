// Stand-in for the Skobbler map SDK's visible region (com.skobbler.ngx.map.SKCoordinateRegion),
// which no registry serves: the centre and zoom level that the map reports after a move.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

public class SKCoordinateRegion {
    public final SKCoordinate center;
    public final float zoomLevel;

    public SKCoordinateRegion(SKCoordinate center, float zoomLevel) {
        this.center = center;
        this.zoomLevel = zoomLevel;
    }
}
