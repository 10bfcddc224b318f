// Stand-in for MapLibre's org.maplibre.android.maps.Projection (the real one asks the native map):
// it turns a point of the view into coordinates with the Web Mercator projection of the map's
// camera (512-pixel tiles, bearing in degrees clockwise), as MapLibre draws it.
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public class Projection {
    private final MapLibreMap map;
    private final MapView view;

    Projection(MapLibreMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        double bearing = Math.toRadians(camera.bearing);
        double dx = point.x - view.getWidth() / 2.0;
        double dy = point.y - view.getHeight() / 2.0;
        double x = mercatorX(camera.target.getLongitude(), world) + dx * Math.cos(bearing) - dy * Math.sin(bearing);
        double y = mercatorY(camera.target.getLatitude(), world) + dx * Math.sin(bearing) + dy * Math.cos(bearing);
        double longitude = x / world * 360.0 - 180.0;
        longitude = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / world))));
        return new LatLng(latitude, longitude);
    }

    static double worldSize(double zoom) {
        return 512.0 * Math.pow(2.0, zoom);
    }

    static double mercatorX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    static double mercatorY(double latitude, double world) {
        double phi = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return (1.0 - Math.log(Math.tan(Math.PI / 4.0 + phi / 2.0)) / Math.PI) / 2.0 * world;
    }
}
