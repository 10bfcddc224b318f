package mapfragment;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.map2.MapController;

import java.util.concurrent.Future;

import mapdata.PoiData;

import mapoverlay.Overlay;

import mapsforgemap.ClickInfo;

import skmapfragment.MapDataSource;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

/**
 * A browser map on a MapController (M): once its view exists it reads its arguments, makes its map
 * and zoom buttons; refresh loads the places (T) off the main thread and shows them.
 */
public abstract class BaseMapFragment<T, M extends MapController> extends Fragment {
    /** The argument that hides the zoom buttons. */
    public static final String ARG_HIDE_ZOOM = "hide_zoom_buttons";

    public M map;
    /** The place last tapped, or null. */
    public PoiData selectedPoi;
    private Future<?> refreshTask;

    public abstract Object createMapObject(View rootView);

    public abstract MapController createMapView(View rootView);

    /** The places to show (a T), or null when the load was given up. */
    public abstract Object loadPois();

    public abstract void showOverlayItems(Object items, boolean first);

    public abstract int getLayoutId();

    public abstract boolean shouldShowProgress();

    public abstract void readArguments();

    public abstract String getTrackingName();

    public abstract void onLocationUpdate(int locationState, Location location, int poiId, int bearingWidth, String bearing,
                                          int category, boolean edit, String description, int subjectId, boolean focus);

    public abstract void setupZoomButtons();

    public abstract void hideZoomButtons(View view);

    /** Whether the map keeps its tiles in a cache (a map object of its own) or not (a plain map view). */
    public abstract boolean isCacheEnabled();

    public abstract void onPullRefresh(boolean ok);

    public abstract void onRefreshRequested();

    /** A tap away from every place. */
    public abstract void onSelectionCleared();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        if (map != null) {
            map.onMapStop();
        }
        map = (M) (isCacheEnabled() ? createMapObject(view) : createMapView(view));
        setupComponents();
        setupZoomButtons();
        if (getArguments() != null && getArguments().getBoolean(ARG_HIDE_ZOOM)) {
            hideZoomButtons(view);
        }
        map.onMapStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancel(refreshTask);
        refreshTask = null;
        if (map != null) {
            map.onMapStop();
        }
    }

    /** The parts that the map screen adds around its map. */
    public void setupComponents() {
    }

    public MapDataSource getDataSource() {
        return (MapDataSource) getActivity();
    }

    /** Loads the places off the main thread and shows them while the fragment is there. */
    public void refresh(boolean first) {
        BackgroundExecutor.cancel(refreshTask);
        Handler main = new Handler(Looper.getMainLooper());
        refreshTask = BackgroundExecutor.post(() -> {
            Object items = loadPois();
            main.post(() -> {
                if (items != null && map != null && !ViewUtils.isUnavailable(this)) {
                    showOverlayItems(items, first);
                }
            });
        });
    }

    /** The visible span changed: the places are loaded again. */
    public void onZoomChanged(int latitudeSpan) {
        refresh(false);
    }

    public void animateToLocation(Location location, float zoomLevel) {
        map.animateToLocation(location, zoomLevel);
    }

    /** A tap on a place of an overlay: the place becomes the selection. */
    public void onItemTapped(Overlay overlay, PoiData poi, ClickInfo info) {
        selectedPoi = poi;
    }
}
