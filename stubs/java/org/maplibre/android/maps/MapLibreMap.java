// Stand-in for MapLibre's org.maplibre.android.maps.MapLibreMap: the real map is a handle on the
// native renderer, which cannot run under Robolectric. This one keeps the style that it loads (from
// JSON or an asset:// address), the camera within the zoom limits, the gesture settings, the camera
// idle listeners and the location component, and answers from them.
package org.maplibre.android.maps;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.location.LocationComponent;

public final class MapLibreMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0, null);
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private Style style;

    MapLibreMap(MapView view) {
        this.view = view;
        this.projection = new Projection(this, view);
    }

    public Style getStyle() {
        return style;
    }

    /** Loads the style at once and calls back with it; an unreadable asset gives no style. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        String json = builder.getJson();
        String uri = builder.getUri();
        if (json == null && uri != null && uri.startsWith("asset://")) {
            try (InputStream in = view.getContext().getAssets().open(uri.substring("asset://".length()))) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return;
            }
        }
        style = new Style(json == null ? "{}" : json);
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        if (next == null) {
            return;
        }
        LatLng target = next.target != null ? next.target : camera.target;
        double zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        double tilt = next.tilt >= 0 ? next.tilt : camera.tilt;
        double bearing = next.bearing >= 0 ? next.bearing : camera.bearing;
        camera = new CameraPosition(target, zoom, tilt, bearing, null);
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) {
            listener.onCameraIdle();
        }
    }

    /** Without a renderer there is nothing to animate: the camera ends where it would. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** The camera that shows the bounds whole in the view, less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double north = Projection.mercatorY(bounds.getLatNorth(), 512);
        double south = Projection.mercatorY(bounds.getLatSouth(), 512);
        double east = bounds.getLonEast() < bounds.getLonWest() ? bounds.getLonEast() + 360 : bounds.getLonEast();
        double west = Projection.mercatorX(bounds.getLonWest(), 512);
        double width = Math.max(1, view.getWidth() - padding[0] - padding[2]);
        double height = Math.max(1, view.getHeight() - padding[1] - padding[3]);
        double spanX = Math.max(1e-9, Projection.mercatorX(east, 512) - west);
        double spanY = Math.max(1e-9, south - north);
        double zoom = Math.log(Math.min(width / spanX, height / spanY)) / Math.log(2);
        LatLng center = bounds.getCenter();
        return new CameraPosition(center, Math.max(minZoom, Math.min(maxZoom, zoom)), camera.tilt, camera.bearing, null);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public double getMinZoomLevel() {
        return minZoom;
    }

    public double getMaxZoomLevel() {
        return maxZoom;
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.remove(listener);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
