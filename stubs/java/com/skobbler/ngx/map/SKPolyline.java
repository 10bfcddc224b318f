// Stand-in for the Skobbler map SDK's polyline (com.skobbler.ngx.map.SKPolyline), which no
// registry serves: it keeps the id (a), the points (b), the outline and line sizes (e, f, g, h)
// and the colours that the app gives it.
package com.skobbler.ngx.map;

import java.util.List;
import com.skobbler.ngx.SKCoordinate;
import java.util.ArrayList;

public class SKPolyline {
    public int a;
    public List b;
    public int e;
    public int f;
    public int g;
    public int h;
    public float[] color;
    public float[] outlineColor;

    public void setColor(float[] color) {
        this.color = color;
    }

    public void setOutlineColor(float[] outlineColor) {
        this.outlineColor = outlineColor;
    }

    public final List<SKCoordinate> points = new ArrayList<>();
}
