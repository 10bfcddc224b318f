// Stand-in for the Skobbler map SDK's polyline (com.skobbler.ngx.map.SKPolyline), which no registry
// serves: the points of a line of the map and its overlay id (field a).
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

import java.util.ArrayList;
import java.util.List;

public class SKPolyline {
    /** The overlay id of the line. */
    public int a;
    public final List<SKCoordinate> points = new ArrayList<>();
}
