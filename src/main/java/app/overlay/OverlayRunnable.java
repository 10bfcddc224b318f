package app.overlay;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;

import app.browse.map.TaskDispatcher;
import app.model.MapData;

/** Puts a route's overlay on the map of the task's MapFragment: kind 0 its markers, 1 its line. */
public final class OverlayRunnable implements Runnable {
    public final TaskDispatcher task;
    public final MapOverlay overlay;
    public final int kind;

    public OverlayRunnable(TaskDispatcher task, MapOverlay overlay, int kind) {
        this.task = task;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void run() {
        MapFragment fragment = (MapFragment) task.target;
        if (fragment.mapView == null) {
            return;
        }
        SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) (Object) fragment.mapView;
        if (kind == 0) {
            for (MapData marker : overlay.markers) {
                map.addAnnotation((SKAnnotation) marker);
            }
        } else if (overlay.polyline != null) {
            map.surface.addPolyline(overlay.polyline);
        }
    }
}
