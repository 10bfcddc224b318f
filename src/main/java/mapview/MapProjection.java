package mapview;

import android.graphics.Point;

import model.AnnotationData;

import org.mapsforge.android.maps.MapView;
import org.mapsforge.android.maps.b_2;
import org.mapsforge.android.maps.h_2;

/**
 * The projection of a map view: a place's pixel in the view, from the view's centre and zoom on
 * 256-pixel Web Mercator tiles.
 */
public class MapProjection implements h_2 {

    private static final int TILE_SIZE = 256;

    private final MapView mapView;

    public MapProjection(MapView mapView) {
        this.mapView = mapView;
    }

    private static double pixelX(double longitude, double mapSize) {
        return (longitude + 180.0) / 360.0 * mapSize;
    }

    private static double pixelY(double latitude, double mapSize) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mapSize;
    }

    /** Writes the place's pixel in the view into out; a null place leaves it as it is. */
    public Point toPixels(AnnotationData place, Point out) {
        if (place == null) {
            return out;
        }
        b_2 position = mapView.getMapViewPosition();
        double mapSize = TILE_SIZE * Math.pow(2, position.zoomLevel);
        double dx = pixelX(place.longitude, mapSize) - pixelX(position.longitude, mapSize);
        double dy = pixelY(place.latitude, mapSize) - pixelY(position.latitude, mapSize);
        out.set((int) Math.round(mapView.getWidth() / 2.0 + dx), (int) Math.round(mapView.getHeight() / 2.0 + dy));
        return out;
    }
}
