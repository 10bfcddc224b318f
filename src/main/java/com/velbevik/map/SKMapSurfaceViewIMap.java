package com.velbevik.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKMapSurfaceView;

import java.util.List;

import mapdata.GeoRegion;

/** The app's map on the Skobbler surface: its annotations, region, zoom and icons. */
public class SKMapSurfaceViewIMap implements mapapi.TripMap {
    public static final int ICON_SIZE = 48;
    public static final int HIGHLIGHTED_ICON_SIZE = 72;

    public final SKMapSurfaceView surface;

    public SKMapSurfaceViewIMap(SKMapSurfaceView surface) {
        this.surface = surface;
    }

    public void setEnableMyLocation(boolean enable) {
        surface.setShowingMyLocation(enable);
    }

    public void onResume() {
        surface.onResume();
    }

    /** Runs the event on the map's thread. */
    public void queueEvent(Runnable event) {
        surface.queueEvent(event);
    }

    public List<SKAnnotation> getAllAnnotations() {
        return surface.getAllAnnotations();
    }

    public void addAnnotation(SKAnnotation annotation) {
        surface.addAnnotation(annotation);
    }

    /**
     * Adds the annotations with that animation; with replace set, an annotation of the same id
     * that the map holds is removed first.
     */
    public void addAnnotations(List<SKAnnotation> annotations, com.skobbler.ngx.map.SKAnimationSettings animation,
                               boolean replace) {
        for (SKAnnotation annotation : annotations) {
            if (replace) {
                surface.deleteAnnotation(annotation.b);
            }
            surface.addAnnotation(annotation, animation);
        }
    }

    public void addPolyline(com.skobbler.ngx.map.SKPolyline polyline) {
        surface.addPolyline(polyline);
    }

    /** Takes the line of that overlay id off the map. */
    public void clearOverlay(int id) {
        surface.clearOverlay(id);
    }

    public void deleteAllAnnotations() {
        surface.deleteAllAnnotations();
    }

    /** Takes every annotation off the map (the custom places too, which this map does not keep apart). */
    public void deleteAllAnnotationsAndCustomPOIs(boolean all) {
        surface.deleteAllAnnotations();
    }

    /** Takes every annotation off the map; the flag as for deleteAllAnnotationsAndCustomPOIs. */
    public void clearAllItemsMap(boolean all) {
        deleteAllAnnotationsAndCustomPOIs(all);
    }

    public Bitmap createSubjectIcon(int subjectId, int color, String symbol) {
        return createIcon(subjectId, color, symbol);
    }

    public float getZoomLevel() {
        return surface.getZoomLevel();
    }

    /** The visible part of the map. */
    public GeoRegion getCurrentTileDef() {
        double[] b = surface.getVisibleBounds();
        return new GeoRegion(b[0], b[1], b[2], b[3], surface.getZoomLevel());
    }

    /** The visible region with its zoom, or null before the map has one. */
    public GeoRegion getMapDef() {
        return surface.getZoomLevel() > 0 ? getCurrentTileDef() : null;
    }

    /** Centres the map on the point at the zoom level, keeping the visible spans. */
    public void centerOn(double latitude, double longitude, float zoomLevel) {
        double[] b = surface.getVisibleBounds();
        double halfLat = (b[2] - b[0]) / 2;
        double halfLon = (b[3] - b[1]) / 2;
        surface.setVisibleRegion(latitude - halfLat, longitude - halfLon, latitude + halfLat, longitude + halfLon, zoomLevel);
    }

    public void centerOn(geo.GeoPoint point) {
        centerOn(point.latitude, point.longitude, getZoomLevel());
    }

    /** Centres the map on the place; nothing without a place. */
    public void centerOn(model.AnnotationData data) {
        if (data != null) {
            centerOn(data.latitude, data.longitude, getZoomLevel());
        }
    }

    /** A subject's marker: a disc of its colour with its symbol. */
    public Bitmap createIcon(int subjectId, int color, String symbol) {
        return drawIcon(ICON_SIZE, color, symbol, null);
    }

    /** The icon of a place's marker: same as createIcon. */
    public Bitmap markerView(int subjectId, int color, String symbol) {
        return createIcon(subjectId, color, symbol);
    }

    public Bitmap createAnnotationImage(int subjectId, int color, String symbol) {
        return createIcon(subjectId, color, symbol);
    }

    /** The marker of a selected or route place: larger, ringed in white, with an optional label. */
    public Bitmap createHighlightedIcon(int subjectId, int color, String symbol, String label) {
        return drawIcon(HIGHLIGHTED_ICON_SIZE, color, symbol, label);
    }

    /** A route stop's marker: a disc of its colour with its number (or none). */
    public static Bitmap createStopIcon(int color, String number) {
        return drawIcon(ICON_SIZE, color, number, null);
    }

    private static Bitmap drawIcon(int size, int color, String symbol, String label) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size / 2f;
        if (size == HIGHLIGHTED_ICON_SIZE) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(radius, radius, radius, paint);
            radius -= 4;
        }
        paint.setColor(color | 0xFF000000);
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 2f);
        if (symbol != null) {
            canvas.drawText(symbol, size / 2f, size * 0.65f, paint);
        }
        if (label != null) {
            paint.setTextSize(size / 5f);
            canvas.drawText(label, size / 2f, size - 2, paint);
        }
        return bitmap;
    }

    public void deleteAnnotation(int id) {
        surface.deleteAnnotation(id);
    }
}
