package uh;

import app.map2.MapController;

/** Holds a map's controller once the map is there (null before). */
public class MapHolder {
    public MapController mapView;
}
