// Stand-in for the Skobbler map SDK's map surface (com.skobbler.ngx.map.SKMapSurfaceView), which
// no registry serves. It draws nothing: it keeps the annotations, the visible region and zoom,
// and runs the events queued for the map's thread.
package com.skobbler.ngx.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SKMapSurfaceView {
    private final Map<Integer, SKAnnotation> annotations = new LinkedHashMap<>();
    private final Handler mapThread = new Handler(Looper.getMainLooper());
    private double minLat, minLon, maxLat, maxLon;
    private float zoomLevel;
    private boolean resumed;

    /** Shows the box: its corners become the visible region (the padding, in pixels, is not kept). */
    public void fitBoundingBox(SKBoundingBox box, int paddingX, int paddingY) {
        setVisibleRegion(box.bottomRight.b, box.topLeft.a, box.topLeft.b, box.bottomRight.a, zoomLevel);
    }

    public synchronized void addAnnotation(SKAnnotation annotation) {
        annotations.put(annotation.b, annotation);
    }

    /** Nothing is drawn here, so the animation has nothing to move. */
    public synchronized void addAnnotation(SKAnnotation annotation, SKAnimationSettings animation) {
        addAnnotation(annotation);
    }

    public synchronized void deleteAnnotation(int id) {
        annotations.remove(id);
    }

    private final Map<Integer, SKPolyline> overlays = new LinkedHashMap<>();

    /** Keeps the line under its overlay id (replacing one of the same id). */
    public synchronized void addPolyline(SKPolyline polyline) {
        overlays.put(polyline.a, polyline);
    }

    public synchronized void clearOverlay(int id) {
        overlays.remove(id);
    }

    public synchronized List<SKPolyline> getPolylines() {
        return new ArrayList<>(overlays.values());
    }

    public synchronized void deleteAllAnnotations() {
        annotations.clear();
    }

    public synchronized List<SKAnnotation> getAllAnnotations() {
        return new ArrayList<>(annotations.values());
    }

    public void setVisibleRegion(double minLat, double minLon, double maxLat, double maxLon, float zoomLevel) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
        this.zoomLevel = zoomLevel;
    }

    /** The visible region as {minLat, minLon, maxLat, maxLon}. */
    public double[] getVisibleBounds() {
        return new double[]{minLat, minLon, maxLat, maxLon};
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    /** The position marker is drawn by the renderer, which this stand-in does not have. */
    public void setShowingMyLocation(boolean show) {
    }

    public void onResume() {
        resumed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void queueEvent(Runnable event) {
        mapThread.post(event);
    }
}
