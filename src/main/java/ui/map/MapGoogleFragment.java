/*
 * Shows trip data on a Google map. onStartView gets the activity's MapModel, attaches
 * modelObserver to its live data and binds binderObserver through a LiveDataBinder. onDestroy
 * detaches both observers, cancels the load task and drops the references. Loaded data reaches
 * renderOverlays as an Object[] with the marker list at index 0, the polylines at 1 and a fit flag
 * at 2. The bounds computed there are kept for onFitBounds. A marker tap shows the window built by
 * MarkerInfoAdapter and passes the id in the snippet's first field to MarkerSelector.
 */
package ui.map;

import android.graphics.Bitmap;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import binding.LiveDataBinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velbevik.map.google.GoogleMtripMap;
import com.tripmasters.guides.R;

import data.MapPoint;

import geo.GeoPoint;

import googlemap.BaseMapFragment;
import googlemap.CameraUtils;

import java.util.ArrayList;
import java.util.List;

import mapcore.MapHandle;

import mapmodel.MapModel;
import mapmodel.ModelBinding;

import observers.ObserverUtils;

import regions.GeoRegion;

import selection.MarkerSelector;

import tasks.BackgroundExecutor;

import app.helpers2.AppUtils;
import utils.LocationUtils;

import views.ViewUtils;

public class MapGoogleFragment extends BaseMapFragment<Object[]> {

    /**
     * Set by renderOverlays only when there are markers. While it is null, onFitBounds uses the
     * base class behaviour.
     */
    public LatLngBounds.Builder bounds = null;
    public boolean fitBounds = false;
    public MapModel viewModel;
    public LiveDataBinder binder;
    public MapPoint mapPoint;
    /**
     * The two observers share one class and differ only in the int passed here. The first is
     * attached to the model's live data, the second to the binder.
     */
    public MapGoogleObserver modelObserver = new MapGoogleObserver(this, 0);
    public MapGoogleObserver binderObserver = new MapGoogleObserver(this, 1);

    @Override
    public int getLayoutResId() {
        return R.layout.map_view_google;
    }

    @Override
    public boolean supportsRouting() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public boolean isClusteringEnabled() {
        return false;
    }

    @Override
    public void onLocationUpdated(int id, Location location, int s0, int s1, String s2, int t1, boolean gps, String density, int actionBarSize, boolean rtl) {
        // clearMap runs before the validity check, so an invalid location still clears the map,
        // just without a new marker.
        clearMap();
        if (LocationUtils.isValid(location)) {
            GoogleMtripMap map = ((GoogleMtripMap) this.map);
            MarkerOptions mo = createMarkerOptions(id, location, t1, s1, s2);
            currentMarker = map.googleMap.addMarker(mo);
            // newLatLng recentres the camera on the location and keeps the current zoom.
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }

    }

    @Override
    public void onFitBounds(int boundPadding) {
        if (bounds == null) {
            super.onFitBounds(boundPadding);
        } else {
            // Reuses the markers' bounds and the fit flag stored by the last renderOverlays.
            CameraUtils.moveToBounds(fitBounds, bounds, (GoogleMtripMap) map);
        }
    }

    @Override
    public void attachMapListeners() {
        MapHandle handle = this.map;
        if (handle != null) {
            GoogleMap map = ((GoogleMtripMap) handle).googleMap;
            if (map != null) {
                getActivity();
                // Both listeners are set only when the map handle and its GoogleMap exist.
                map.setInfoWindowAdapter(new MarkerInfoAdapter(this));
                map.setOnMarkerClickListener(this);
            }
        }
    }

    @Override
    public void refreshMap() {
        clearMap();
    }

    @Override
    public GoogleMap.InfoWindowAdapter createInfoWindowAdapter() {
        throw null;
    }

    @Override
    public Bitmap createMarkerBitmap(int sel, int color, String text) {
        return toBitmap(AppUtils.createMarkerBitmap(getContext(), color, text));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // The snippet's first comma-separated field must be an integer, or parseInt throws.
        // Example: the snippet "42,..." selects id 42.
        int id = Integer.parseInt(marker.getSnippet().split(",")[0]);
        ((MarkerSelector) ViewUtils.getViewModel(MarkerSelector.class, getActivity())).select(id);
        // Returning true consumes the click, so the map skips its default handling. The info
        // window is shown explicitly above.
        return true;
    }

    @Override
    public void onDataLoaded(Object[] items, boolean empty) {
        renderOverlays(items);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onMapSuspend() {
        GoogleMtripMap map = (GoogleMtripMap) this.map;
        if (map != null) {
            map.suspendMap();
        }
    }

    @SuppressWarnings("unchecked")
    public void renderOverlays(Object[] params) {
        if (params != null) {
            // params[0] must be an ArrayList of markers and params[1] a list of PolylineOptions. A
            // null params draws nothing.
            ArrayList data = (ArrayList) params[0];
            // With no markers, the camera animates to the region's centre at the region's zoom, if
            // both region and centre exist. bounds keeps its previous value.
            if (data.isEmpty()) {
                GeoRegion region = ((GoogleMtripMap) map).mapDef;
                if (region != null) {
                    GeoPoint mapCenter = region.getCenter();
                    if (mapCenter != null) {
                        GoogleMtripMap mtripMap = ((GoogleMtripMap) this.map);
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mapCenter.toLatLng(), region.zoom);
                        mtripMap.googleMap.animateCamera(update);
                    }
                }
            } else {
                // The fit flag is read from index 2 and stored in fitBounds inside the call, so a
                // later onFitBounds reuses it.
                boolean fit = util.StringUtils.asBoolean(helpers.StringUtils.getItem(2, java.util.Arrays.asList(params)));
                bounds = CameraUtils.fitMarkers(data, true, this.fitBounds = fit, (GoogleMtripMap) map);
            }

            // Polylines are added whether or not there are markers, so params[1] must not be null.
            List<PolylineOptions> pathOptions = (List<PolylineOptions>) params[1];
            for (PolylineOptions p : pathOptions) {
                ((GoogleMtripMap) map).googleMap.addPolyline(p);
            }
        }
    }

    @Override
    public String getMapName() {
        return "Map-Trip-G";
    }
    @Override
    public void onStartView() {
        super.onStartView();
        MapGoogleObserver modelObserver = this.modelObserver;
        final Class<MapModel> modelClass = MapModel.class;
        FragmentActivity activity = getActivity();
        MapModel model = (MapModel) ViewUtils.getViewModel(modelClass, activity);
        ((ModelBinding) model.getLiveData(true)).attach(activity, modelObserver);
        this.viewModel = model;
        // A binder of an earlier view of this fragment is stopped first.
        ObserverUtils.detach(this.binder, this.binderObserver);
        this.binder = LiveDataBinder.bind(this.binderObserver, getActivity());
    }

    @Override
    public void onDestroy() {
        // Each observer is detached before it is nulled, so no stale source keeps calling into the
        // destroyed fragment.
        super.onDestroy();
        this.bounds = null;

        ObserverUtils.detach(this.viewModel, this.modelObserver);
        this.viewModel = null;
        this.modelObserver = null;

        ObserverUtils.detach(this.binder, this.binderObserver);
        this.binder = null;
        this.binderObserver = null;
        this.mapPoint = null;
        // Cancels any load still running before dropping the reference.
        BackgroundExecutor.cancel(loadTask);
        loadTask = null;
    }

}
