/*
 * Map screen that loads its display mode per trip, keeps track of the selected annotation and its
 * balloon, and recenters once on the last known location in one mode. Each selection path passes
 * through showBalloon, which sets selectedData and selectedAnnotation and fills the balloon.
 * selectBalloon and selectAnnotationById then reload the annotations so that the inherited loader
 * can give the selected marker its highlighted icon.
 */
package app.map;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import com.velbevik.map.SKMapSurfaceViewIMap;
import com.skobbler.ngx.map.SKAnnotation;
import com.tripmasters.guides.R;

import geo.GeoPoint;

import app.helpers2.AppUtils;

import java.util.ArrayList;

import locations.LocationHelper;

import model.AnnotationData;
import model.MapData;

import modes.MapMode;

import pictures.PictureLoader;

import preferences.LocaleUtils;

import storage.SharedPrefs;

import tracking.LocationTracker;

import app.transport.AmenityDetailClickListener;

import trips.CurrentTrip;

import ui.ViewUtils;

import util.FontCache;
import util.StringUtils;

/**
 * Fragment qui affiche la carte
 */
public class MapFragment extends BaseMapFragment {

    // Mode d'affichage de la carte
    public MapMode mode;
    /**
     * Cleared only after a showAnnotations call in the
     * LOCATE_POI_FROM_POI_DETAIL_NEAR_BY_AROUND_ME mode; in other modes it stays true.
     */
    public boolean centerOnFirstFix = true;

    @Override
    public int getLayoutResId() {
        return R.layout.map_view_sk_new_with_gps_and_balloon;
    }

    @Override
    public void loadMode() {
        int defaultValue = MapMode.EXPLORATION.id;
        Context context = getContext();
        SharedPrefs prefs = LocaleUtils.getPreferences(context);
        // CurrentTrip.getInstance is called before the static tripId is read, and the preference
        // key is the fixed prefix followed by that id, so each trip stores its own mode,
        // defaulting to EXPLORATION.
        CurrentTrip.getInstance(context);
        mode = MapMode.valueOf(prefs.getInt(defaultValue, "com.velbevik.map.mode2" + CurrentTrip.tripId));
    }


    @Override
    public void updateAnnotations(boolean forceClear) {
        if (skMapViewHolder != null && !ViewUtils.isFinishing(this)) {
            // With forceClear, the selection state and every annotation and custom POI are removed
            // before reloading; without it the map only reloads.
            if (forceClear) {
                clearAnnotationState();
                ((SKMapSurfaceViewIMap) skMapViewHolder).deleteAllAnnotationsAndCustomPOIs(true);
            }
            reloadAnnotations(false);
        }
    }

    @Override
    public String getTitle() {
        return "Map";
    }

    @Override
    public final void selectBalloon(AnnotationData data, boolean userAction) {
        showBalloon(data, true);
        // The reload lets loadAnnotations see the new selectedAnnotation.
        updateAnnotations(false);
    }

    @Override
    public final boolean selectAnnotationById(int pId, boolean navigate) {
        SKAnnotation annotation = new SKAnnotation(pId);
        AnnotationData data = LocationHelper.getAnnotationData(pId, getSettings(), false);
        showBalloon(data, navigate);
        updateAnnotations(false);
        return true;
    }

    @Override
    public final void updateBalloonVisibility() {
        // The balloon is hidden whenever nothing is selected; otherwise it is shown.
        if (selectedAnnotation == null) {
            balloonView.setVisibility(View.GONE);
            return;
        }
        this.showBalloonView();
    }

    @Override
    public void onAnnotationSelected(final SKAnnotation pAnnotation) {
        // Si on annule la sélection
        if (pAnnotation == null || skMapViewHolder == null || ViewUtils.isFinishing(this) ||
                balloonView == null)
            return;

        // When an earlier guard fails, this returns without touching the current selection. A tap
        // selects without recentering and without reloading annotations.
        showBalloon(LocationHelper.getAnnotationData(pAnnotation.b, getSettings(), false), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the inherited teardown has cancelled the load.
        mode = null;
    }

    @Override
    public final void showAnnotations(ArrayList<MapData> AnnotationList, boolean showBalloon) {
        super.showAnnotations(AnnotationList, showBalloon);
        // Example: in the nearby mode, the first call recenters on LocationTracker's last
        // location.
        if (centerOnFirstFix) {
            if (mode == MapMode.LOCATE_POI_FROM_POI_DETAIL_NEAR_BY_AROUND_ME) {
                Location location = LocationTracker.instance.getLastLocation();
                if (location != null) {
                    ((SKMapSurfaceViewIMap) skMapViewHolder).centerOn(GeoPoint.fromLocation(location));
                }
                // Cleared even when no location was available, so recentering is not retried.
                centerOnFirstFix = false;
            }
        }
    }

    // Fonction appelée lors de demande d'affichage du ballon
    public final void showBalloon(AnnotationData data, boolean changeLocation) {
        if (changeLocation) {
            ((SKMapSurfaceViewIMap) skMapViewHolder).centerOn(data);
        }

        // Called before selectedData changes, so the callback still sees the previous selection.
        onSelectionChanged(data);
        this.selectedData = data;
        if (data != null) {
            selectedAnnotation = new SKAnnotation(data.id);
        } else {
            selectedAnnotation = null;
        }
        // The selection fields are already updated at this point, so maps without a balloon still
        // track the selection.
        if (balloonContent == null)  // pas d'affichage de balloon sur cette carte
            return;

        // Called for null data as well; the photo load and onShown only run for a real selection.
        AppUtils.bindBalloonPhoto(data, FontCache.getInstance(getContext()), balloonContent);
        if (data != null) {
            PictureLoader.load(data.photoId, data.photoPath, null, (ImageView) balloonContent.findViewById(R.id.photoIV));
            data.onShown();
        }
        // The direction button listener is rebuilt on every call and holds the current data, which
        // may be null.
        balloonContent.findViewById(R.id.directionTV).setOnClickListener(new AmenityDetailClickListener(this, data, 21));

        StringUtils.refreshView(balloonContent);
    }

}
