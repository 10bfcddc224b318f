package mapview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.tripmasters.guides.R;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.ArrayList;
import java.util.concurrent.Future;

import model.AnnotationData;
import model.MapData;

import settings.AppSettings;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

/**
 * A fragment showing a map on the Skobbler surface: once its view exists it sets the map up, and
 * refreshMap loads the annotations (T) off the main thread and shows them.
 */
public abstract class MapViewFragment<T> extends Fragment {
    /** The map (an SKMapSurfaceViewIMap), once the view exists. */
    public Object skMapViewHolder;
    public AnnotationData routeStart;
    public AnnotationData routeEnd;
    public AnnotationData selectedData;
    public SKAnnotation selectedAnnotation;
    /** The balloon of the selected place and its content, on maps that have one (else null). */
    public View balloonView;
    public View balloonContent;
    public Future<?> refreshTask;

    /** The map's layout; it may hold a balloon (balloonView) with its content (balloonContent). */
    public abstract int getLayoutResId();

    public abstract void onSetup();

    public abstract void onMapViewReady();

    /** Reads the mode that the map is shown in. */
    public abstract void loadMode();

    public abstract T loadAnnotations();

    public abstract void showAnnotations(T annotations, boolean showBalloon);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skMapViewHolder = new SKMapSurfaceViewIMap(new SKMapSurfaceView());
        balloonView = view.findViewById(R.id.balloonView);
        balloonContent = view.findViewById(R.id.balloonContent);
        onSetup();
        onMapViewReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancel(refreshTask);
        refreshTask = null;
    }

    public AppSettings getSettings() {
        return AppSettings.getInstance(requireContext());
    }

    /** A route is in progress while it has a start or an end. */
    public boolean isRouteInProgress() {
        return routeStart != null || routeEnd != null;
    }

    /** Forgets the selected place. */
    public void clearAnnotationState() {
        selectedAnnotation = null;
        selectedData = null;
    }

    /** A click on the map away from every annotation clears the selection. */
    public void onMapClicked() {
        clearAnnotationState();
        updateBalloonVisibility();
    }

    /** Shows the balloon of the selected place. */
    public void showBalloonView() {
        if (balloonView != null) {
            balloonView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshMap() {
        reloadAnnotations(false);
    }

    /** Loads the annotations off the main thread, then shows them unless the fragment is going. */
    public void reloadAnnotations(boolean showBalloon) {
        BackgroundExecutor.cancel(refreshTask);
        Handler main = new Handler(Looper.getMainLooper());
        refreshTask = BackgroundExecutor.post(() -> {
            T annotations = loadAnnotations();
            main.post(() -> {
                if (annotations != null && !ViewUtils.isFinishing(this)) {
                    showAnnotations(annotations, showBalloon);
                }
            });
        });
    }

    /**
     * The ids of the map's annotations that are no longer shown (MapData whose visible flag is
     * off), taken off the map when remove is set; null when there are none.
     */
    public ArrayList<Integer> removeHiddenAnnotations(ArrayList<MapData> annotations, boolean remove) {
        SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) skMapViewHolder;
        ArrayList<Integer> hidden = new ArrayList<>();
        for (SKAnnotation annotation : map.getAllAnnotations()) {
            if (annotation instanceof MapData && !((MapData) annotation).visible) {
                hidden.add(annotation.b);
                if (remove) {
                    map.surface.deleteAnnotation(annotation.b);
                }
            }
        }
        return hidden.isEmpty() ? null : hidden;
    }

    /** The map's name on screen. */
    public String getTitle() {
        return "";
    }

    /** Loads the annotations again, first forgetting the selection when forceClear is set. */
    public void updateAnnotations(boolean forceClear) {
        if (forceClear) {
            clearAnnotationState();
        }
        reloadAnnotations(false);
    }

    /** The place becomes the selected one and its balloon shows. */
    public void selectBalloon(AnnotationData data, boolean userAction) {
        onSelectionChanged(data);
        selectedData = data;
        selectedAnnotation = data == null ? null : new SKAnnotation(data.id);
        updateBalloonVisibility();
    }

    /** Selects the place of this id, as the database gives it; false when there is none. */
    public boolean selectAnnotationById(int id, boolean navigate) {
        AnnotationData data = locations.LocationHelper.getAnnotationData(id, getSettings(), false);
        selectBalloon(data, navigate);
        return data != null;
    }

    /** The balloon shows while a place is selected. */
    public void updateBalloonVisibility() {
        if (balloonView == null) {
            return;
        }
        if (selectedAnnotation == null) {
            balloonView.setVisibility(View.GONE);
        } else {
            showBalloonView();
        }
    }

    /** A tap on an annotation selects its place; a tap away (null) clears the selection. */
    public void onAnnotationSelected(SKAnnotation annotation) {
        if (annotation == null) {
            clearAnnotationState();
            updateBalloonVisibility();
            return;
        }
        selectAnnotationById(annotation.b, false);
    }

    /** The selected place changed: a browser screen takes it as its place. */
    public void onSelectionChanged(AnnotationData data) {
        if (data != null && getActivity() != null) {
            markers.MarkerSelector.selectMarker(data.id, getActivity());
        }
    }
}
