package skmapfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.velbevik.map.SKMapSurfaceViewIMap;

import annotations.AnnotationData;

import java.util.ArrayList;
import java.util.concurrent.Future;

import mapdata.GeoRegion;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

/**
 * A browser map on the Skobbler surface. Once its view exists it reads its arguments and colours,
 * sets up its parts and its map; refresh loads the places (loadPois) off the main thread and shows
 * them (showOverlayItems).
 */
public abstract class BaseSkMapFragment extends Fragment {
    /** The map (an SKMapSurfaceViewIMap), once the view exists. */
    public Object map;
    public Future loadTask;
    /** The place selected on the map, or null. */
    public AnnotationData selectedData;
    /** Whether the places that this map loads are shown highlighted. */
    public boolean highlighted;

    public abstract void loadColors();

    public abstract int getLayoutId();

    public abstract void readArguments();

    public abstract void onMapReady();

    public abstract void onMapViewReady();

    public abstract void onAnnotationSelected(SKAnnotation annotation);

    public abstract void onMapRegionChangeEnded(SKCoordinateRegion region);

    /** The places to show, or null when the load was given up. */
    public abstract ArrayList loadPois();

    public abstract void showOverlayItems(ArrayList items, boolean first);

    public abstract void onZoomChanged(int latitudeSpan);

    public abstract String getTrackingName();

    public abstract boolean shouldShowProgress();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadColors();
        readArguments();
        setupComponents();
        onMapReady();
        onMapViewReady();
    }

    /** Makes the map. */
    public void setupComponents() {
        map = new SKMapSurfaceViewIMap(new SKMapSurfaceView());
    }

    public MapDataSource getDataSource() {
        return (MapDataSource) getActivity();
    }

    /** The visible part of the map. */
    public GeoRegion getTileDef() {
        return ((SKMapSurfaceViewIMap) map).getCurrentTileDef();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** Loads the places off the main thread and shows them while the fragment is there. */
    public void refresh(boolean first) {
        BackgroundExecutor.cancel(loadTask);
        Handler main = new Handler(Looper.getMainLooper());
        loadTask = BackgroundExecutor.post(() -> {
            ArrayList items = loadPois();
            main.post(() -> {
                if (items != null && !ViewUtils.isUnavailable(this)) {
                    showOverlayItems(items, first);
                }
            });
        });
    }

    /** Shows the places again from the start. */
    public void refreshOverlays() {
        refresh(true);
    }

    /** Selects the place and zooms the map to the level on it. */
    public void selectAnnotation(AnnotationData data, int level) {
        selectedData = data;
        if (data != null) {
            ((SKMapSurfaceViewIMap) map).centerOn(data.latitude, data.longitude, level);
        }
    }

    /** Opens the place: it becomes the selection and the map centres on it. */
    public void openAnnotation(AnnotationData data) {
        selectedData = data;
        if (data != null) {
            SKMapSurfaceViewIMap skMap = (SKMapSurfaceViewIMap) map;
            skMap.centerOn(data.latitude, data.longitude, skMap.getZoomLevel());
        }
    }

    /** Sets the map's zoom, keeping its centre, to show the given spans (in millionths of a degree). */
    public void setMapZoom(float zoomLevel, int latitudeSpan, int longitudeSpan) {
        SKMapSurfaceViewIMap skMap = (SKMapSurfaceViewIMap) map;
        GeoRegion region = skMap.getCurrentTileDef();
        double lat = (region.minLat + region.maxLat) / 2;
        double lon = (region.minLon + region.maxLon) / 2;
        double halfLat = latitudeSpan / 2e6;
        double halfLon = longitudeSpan / 2e6;
        skMap.surface.setVisibleRegion(lat - halfLat, lon - halfLon, lat + halfLat, lon + halfLon, zoomLevel);
    }
}
