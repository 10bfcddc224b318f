// Stand-in for the Skobbler map SDK's bounding box (com.skobbler.ngx.map.SKBoundingBox), which no
// registry serves: the box's top-left and bottom-right corners.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

public class SKBoundingBox {
    public final SKCoordinate topLeft;
    public final SKCoordinate bottomRight;

    public SKBoundingBox(SKCoordinate topLeft, SKCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }
}
