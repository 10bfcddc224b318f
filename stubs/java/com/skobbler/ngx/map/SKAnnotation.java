// Stand-in for the Skobbler map SDK's annotation (com.skobbler.ngx.map.SKAnnotation), which no
// registry serves: it keeps the id (b), the location (e) and the annotation type (f) that the
// app gives it.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

public class SKAnnotation {
    public int b;
    public SKCoordinate e;
    public int f;

    public SKAnnotation(int id) {
        this.b = id;
    }
}
