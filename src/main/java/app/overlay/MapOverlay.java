package app.overlay;

import com.skobbler.ngx.map.SKBoundingBox;
import com.skobbler.ngx.map.SKPolyline;

import java.util.ArrayList;

import app.model.MapData;

/** What a route puts on the map: its markers, its line and the box that holds it. */
public final class MapOverlay {
    public final ArrayList<MapData> markers = new ArrayList<>();
    public SKPolyline polyline;
    public SKBoundingBox boundingBox;
}
