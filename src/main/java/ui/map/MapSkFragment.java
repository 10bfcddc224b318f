/*
 * Shows trip annotations on an SKMapSurfaceViewIMap map. onStartView attaches a kind 0 MapObserver
 * to the model's live data, so each cursor starts a geocode background task. A kind 1 observer on
 * the binder forwards selected-point changes. showAnnotation redraws one annotation by id, and a
 * tap on an annotation makes it currentMarker, redraws it and selects it through MarkerSelector.
 * refreshAnnotations shows the info panel only while currentMarker is set. onDestroy detaches both
 * observers, cancels the geocode task and drops the references.
 */
package ui.map;

import android.location.Location;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import binding.LiveDataBinder;

import com.velbevik.map.SKMapSurfaceViewIMap;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.tripmasters.guides.R;

import compat.ResourceColors;

import data.AnnotationData;
import model.MapData;
import data.MapPoint;

import java.util.ArrayList;
import java.util.concurrent.Future;

import lookup.LocationHelper;

import mapmodel.MapModel;
import mapmodel.ModelBinding;

import observers.ObserverUtils;

import selection.MarkerSelector;

import skmap.SkMapFragmentBase;

import tasks.BackgroundExecutor;

import utils.FontCache;
import utils.LocationUtils;

import views.ViewUtils;

public class MapSkFragment extends SkMapFragmentBase {

    /**
     * Filled from a colour resource by resolveSelectedColor and used for the selected-style
     * annotation.
     */
    public int selectedColor;
    public MapModel viewModel;
    public LiveDataBinder binder;
    /**
     * MapObserver passes the current task along with each new submission; onDestroy cancels it.
     */
    public Future geocodeTask = null;
    /**
     * Holds boxed ids; showAnnotation looks them up with Integer.valueOf, so entries must be
     * Integers to match.
     */
    public ArrayList annotationIds = new ArrayList();
    public MapObserver modelObserver = new MapObserver(this, 0);

    public MapObserver binderObserver = new MapObserver(this, 1);
    public MapPoint selectedPoint;


    @Override
    public int getLayoutResId() {
        return R.layout.map_view_sk_new;
    }

    @Override
    public boolean supportsRouting() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLocationUpdated(int id, Location location, int c, int txtC, String label, int radius, boolean hasFill, String outlineColor, int alpha, boolean f) {
        // An invalid location draws nothing. The int parsed from outlineColor becomes the colour
        // passed to showAnnotation.
        if (LocationUtils.isValid(location)) {
            AnnotationData data = new AnnotationData();
            data.id = id;
            data.latitude = location.getLatitude();
            data.longitude = location.getLongitude();

            data.type = c;
            data.radius = radius;
            data.color = txtC;
            data.label = label;
            showAnnotation(data, common.StringUtils.parseIntOrDefault(1, outlineColor));
        }
    }

    @Override
    public void resolveSelectedColor() {
        selectedColor = ResourceColors.getColor(getContext(), R.color.gh_subject_un_selected_center);
    }

    @Override
    public void refreshAnnotations() {
        // With a current marker the info panel is shown; without one it is hidden.
        if (this.currentMarker != null) {
            this.showInfoPanel();
            return;
        }
        this.infoPanel.setVisibility(View.GONE);
    }

    @Override
    public void onMapRegionChangeStarted(SKCoordinateRegion region) {}
    @Override
    public void onMapRegionChanged(SKCoordinateRegion region) {}
    @Override
    public void onMapRegionChangeEnded(SKCoordinateRegion region) {}

    @Override
    public void onStartView() {
        super.onStartView();
        MapObserver modelObs = this.modelObserver;
        final Class<MapModel> modelClass = MapModel.class;
        FragmentActivity activity = getActivity();
        MapModel model = (MapModel) ViewUtils.getViewModel(modelClass, activity);
        ((ModelBinding) model.getLiveData(true)).attach(activity, modelObs);
        this.viewModel = model;
        // A binder of an earlier view of this fragment is stopped first.
        ObserverUtils.detach(this.binder, this.binderObserver);
        this.binder = LiveDataBinder.bind(this.binderObserver, getActivity());
    }

    @Override
    public void showAnnotation(AnnotationData data, int color) {
        // refreshMap runs before the null check, so even null data refreshes the map.
        refreshMap();
        if (data == null) return;
        ((SKMapSurfaceViewIMap) map).deleteAnnotation(data.id);

        int id = data.id;
        boolean isSelected = this.annotationIds.contains(Integer.valueOf(id));

        // An id in annotationIds gets the data's label and the icon font. Any other id gets the
        // colour number as text and no font. Example: an unlisted id with colour 5 is labelled
        // "5".
        String label = (isSelected) ? data.label :  String.valueOf(color);
        MapData sk = util.StringUtils.createNumberAnnotation(id, data.latitude, data.longitude, selectedColor, label, false,
                (!isSelected) ? null : FontCache.getIconFont(getContext()), getContext());
        sk.selectable = true;
        sk.color = color;
        // The selected-style annotation is only kept in selectedAnnotation, not added to the map
        // here.
        this.selectedAnnotation = sk;

        // The annotation actually added uses the data's own colour and label. Its color field
        // carries the passed colour, which onAnnotationSelected reads back.
        sk = util.StringUtils.createNumberAnnotation(data.id, data.latitude, data.longitude, data.color, data.label, true,
                FontCache.getIconFont(getContext()), getContext());
        sk.selectable = true;
        sk.color = color;

        ((SKMapSurfaceViewIMap) this.map).addAnnotation(sk);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.currentMarker = null;
        // The id list is cleared, then dropped.
        ArrayList list = this.annotationIds;
        if (list != null) {
            list.clear();
            this.annotationIds = null;
        }
        ObserverUtils.detach(this.viewModel, this.modelObserver);
        this.viewModel = null;
        this.modelObserver = null;
        ObserverUtils.detach(this.binder, this.binderObserver);
        this.binder = null;
        this.binderObserver = null;
        this.selectedPoint = null;
        // Cancels a geocode task still queued or running.
        BackgroundExecutor.cancel(this.geocodeTask);
        this.geocodeTask = null;

    }

    @Override
    public void onAnnotationSelected(SKAnnotation annotation) {
        // Needs the map, an attached fragment and the info panel. The annotation's b serves both
        // to reload its data and to select the marker, and the annotation must be a MapData for
        // the colour cast. The tapped annotation becomes the current marker, so the info panel
        // shows.
        if (annotation != null && this.map != null && !ViewUtils.isDetached(this) &&
                this.infoPanel != null) {
            this.currentMarker = annotation;
            showAnnotation(LocationHelper.loadAnnotation(annotation.b,
                    getDataSource(), false), ((MapData) annotation).color);
            MarkerSelector.selectFor(annotation.b, getActivity());
        }
    }

    @Override
    public String getMapName() {
        return "Map-Trip-SK";
    }
}
