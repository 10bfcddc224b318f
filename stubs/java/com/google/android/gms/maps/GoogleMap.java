// Stand-in for Google Maps' GoogleMap (play-services-maps is not served): draws nothing and keeps the
// markers and lines that the app adds, until they are removed, its camera's target and zoom, and its
// info-window adapter and marker-click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /** Told of a tap on the map, with its position. */
    public interface OnMapClickListener {
        void onMapClick(com.google.android.gms.maps.model.LatLng point);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private com.google.android.gms.maps.model.LatLng target = new com.google.android.gms.maps.model.LatLng(0, 0);
    private float zoom = 2;

    /** Moves the camera at once (there is no animation to show). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            com.google.android.gms.maps.model.LatLngBounds b = update.bounds;
            target = b.getCenter();
            double span = Math.max(b.northeast.longitude - b.southwest.longitude, 2 * (b.northeast.latitude - b.southwest.latitude));
            zoom = span <= 0 ? 21 : (float) Math.max(0, Math.min(21, Math.log(360 / span) / Math.log(2)));
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
        }
    }

    public com.google.android.gms.maps.model.CameraPosition getCameraPosition() {
        return new com.google.android.gms.maps.model.CameraPosition(target, zoom);
    }

    /** The region shown: 360 / 2^zoom degrees wide, half as high, around the target. */
    public Projection getProjection() {
        double halfLon = 180 / Math.pow(2, zoom);
        double halfLat = halfLon / 2;
        return new Projection(new com.google.android.gms.maps.model.VisibleRegion(new com.google.android.gms.maps.model.LatLngBounds(
                new com.google.android.gms.maps.model.LatLng(Math.max(-90, target.latitude - halfLat), Math.max(-180, target.longitude - halfLon)),
                new com.google.android.gms.maps.model.LatLng(Math.min(90, target.latitude + halfLat), Math.min(180, target.longitude + halfLon)))));
    }

    /** Builds a marker's info window (getInfoWindow), or its contents when that gives null. */
    public interface InfoWindowAdapter {
        android.view.View getInfoWindow(Marker marker);

        android.view.View getInfoContents(Marker marker);
    }

    /** Hears a tap on a marker; true when it handled it. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public com.google.android.gms.maps.model.LatLng getCameraTarget() {
        return target;
    }

    /** Takes every marker and line off the map. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }
}
