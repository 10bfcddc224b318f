/*
 * Shows a subject's points of interest on a Mapsforge map inside a browser screen. readArguments
 * chooses the subject id. loadPois queries the database for the visible region and turns each
 * matching row into an overlay item. showOverlayItems hands that list to the map view.
 * Pull-to-refresh, explicit requests and a timer built in setupComponents all lead to
 * refresh(false). Location updates either move the position marker and recenter inside the map's
 * bounds, or, in edit mode, animate to the location; onDestroy releases the timer and cancels the
 * pending load.
 */
package app.browser.map;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.core.impl.e_2;

import com.bumptech.glide.CursorValues;
import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;
import com.tripmasters.guides.R;

import checkin.CheckInUrlResolver;

import database.LocationHelper;

import geometry.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import app.map2.MapController;

import mapdata.GeoRegion;
import mapdata.PoiData;

import mapfragment.BaseMapFragment;

import mapoverlay.MarkerOverlay;
import mapoverlay.Overlay;

import mapsforgemap.ClickInfo;
import mapsforgemap.MapsforgeController;
import mapsforgemap.MapsforgeMapView;
import mapsforgemap.PoiOverlay;

import markers.MarkerSelector;

import org.mapsforge.android.maps.MapView;
import org.mapsforge.android.maps.b_2;

import overlay.Marker;
import overlay.OverlayItem;

import refresh.RefreshRunnable;

import settings.AppSettings;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

import utils.DistanceUtils;
import utils.StringUtils;

public class MapsforgeBrowserFragment extends BaseMapFragment<List<OverlayItem>, MapsforgeMapView>
{
    /**
     * Created in setupComponents around a RefreshRunnable and released in onDestroy, so it is null
     * before setup and after destruction.
     */
    public e_2 refreshTimer;
    public boolean mapReady = true;
    /**
     * Set by readArguments; loadPois returns an empty list for any value below 1.
     */
    public int subjectId;

    /**
     * Cancelled through BackgroundExecutor and cleared in onDestroy.
     */
    public Future loadTask;

    @Override
    public final Object createMapObject(View rootView)
    {
        // Each call builds a new MapsforgeMapView bound to this fragment and its activity.
        return new MapsforgeMapView(this, getActivity());
    }

    @Override
    public final MapController createMapView(View rootView)
    {
        // Builds a second, independent MapsforgeMapView rather than reusing the one from
        // createMapObject.
        return new MapsforgeMapView(this, getActivity());
    }

    @Override
    public final Object loadPois()
    {
        // A synchronized wrapper, so every add and read through this list takes the same lock; it
        // is returned empty when no subject or region applies.
        List pois = Collections.synchronizedList(new ArrayList());

        if (subjectId > -1)
        {
            AppSettings settings = AppSettings.getInstance(getContext());

            // True when the position's d() value is more than 5 below the maximum zoom, e.g. a
            // maximum of 20 and d() of 14 gives 14 < 15, so the query is asked for clustered
            // results.
            boolean clustered = ((MapsforgeMapView) map).getMapViewPosition().d() < ((MapsforgeMapView) map).getZoomLevelMax() - 5.0F;

            DistanceUtils.getInstance(getContext());
            // Bounds of the visible area; a null span ends the load with an empty list.
            GeoRegion mapSpan = ((MapsforgeMapView) map).getMapViewPosition().a();
            int subjectId = this.subjectId;

            MapsforgeController controller = (MapsforgeController) this.map;
            // An id of 0 passes the outer check but stops here, so only ids of 1 or more reach the
            // query.
            if (subjectId < 1 || mapSpan == null) {
                return pois;
            }
            double minLat = mapSpan.minLat;
            double minLon = mapSpan.minLon;
            double maxLat = mapSpan.maxLat;
            double maxLon = mapSpan.maxLon;
            int fixedSubjectId = subjectId;

            // try-with-resources closes the cursor, and any Throwable is swallowed, so a failing
            // query returns whatever items were collected before it failed.
            try (Cursor cursor = LocationHelper.queryPoisInRegion(fixedSubjectId, clustered, minLat, minLon, maxLat, maxLon, settings)) {
                // Setting controller.cancelled ends the loop early, leaving a partial list.
                while (cursor != null && cursor.moveToNext() && !controller.cancelled) {
                    int targetSubjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                    int categoryId = CursorValues.getInt("ZA_ZCATEGORY_ZIDMTRIP", cursor);
                    // Rows whose subject id is 0 or negative are skipped.
                    if (targetSubjectId > 0) {
                        PoiData poi = new PoiData(CursorValues.getDouble("ZA_ZLATITUDE", cursor), CursorValues.getDouble("ZA_ZLONGITUDE", cursor));
                        poi.id = CursorValues.getInt("_id", cursor);
                        poi.name = CursorValues.getString("ZA_ZNAME", cursor);
                        poi.description = CursorValues.getPicture(cursor);
                        poi.extra = CursorValues.getShareId(cursor);
                        poi.subjectId = targetSubjectId;
                        poi.categoryId = categoryId;
                        // A missing or unparsable colour falls back to the default of 0 passed to
                        // parseColor.
                        poi.color = StringUtils.parseColor(0, CursorValues.getString("ZA_MAINCOLOR", cursor));
                        poi.subjectType = CursorValues.getString("ZSUBJECT_ZTYPE", cursor);
                        poi.symbol = CursorValues.getString("ZSYMBOL", cursor);
                        // The controller converts the filled PoiData into the overlay item type
                        // the map displays.
                        pois.add(controller.createOverlayItem(poi));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return pois;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.guide_browser_map_activity_map_view;
    }

    @Override
    public final boolean shouldShowProgress()
    {
        return true;
    }

    @Override
    public final void onZoomChanged(int latitudeSpan)
    {
        if (map == null)
        {
            return;
        }

        // While the map view reports its zoom as locked, zoom changes are not passed to the base
        // class.
        if (((MapsforgeMapView) map).isZoomLocked())
        {
            return;
        }

        super.onZoomChanged(latitudeSpan);
    }

    @Override
    public final void readArguments()
    {
        int mode = ViewUtils.getIntExtra("mode_poi_dialog", getActivity().getIntent());
        // Mode 124000 takes the subject id straight from the SUBJECT_ID_1 extra; any other mode
        // resolves it from the data source's subject id with 0 as the first argument.
        if (mode == 124000)
        {
            subjectId = ViewUtils.getIntExtra("SUBJECT_ID_1", getActivity().getIntent());
        } else
        {
            subjectId = SubjectResolver.resolveSubjectId(0, getDataSource().getSubjectId());
        }
    }

    @Override
    public final String getTrackingName()
    {
        return "Map-Browser-O";
    }

    @Override
    public final void onLocationUpdate(int locationState, Location location, int poiId, int bearingWidth, String bearing, int cat, boolean edit, String description, int subjectId, boolean focus)
    {
        if (map == null) return;
        // Outside edit mode the map stops following, the position marker gets the new point and an
        // icon built from cat, bearingWidth and bearing, and the view recenters only when the
        // point lies within the map's bounds.
        if (!edit)
        {
            ((MapsforgeMapView) map).setFollowing(false);

            MarkerOverlay marker = ((MapsforgeMapView) map).createMarkerOverlay("");
            Drawable drawable = ((MapsforgeMapView) map).createMarkerIcon(cat, bearingWidth, bearing);
            // The marker is locked first and each item write takes the item's own lock, so
            // position and icon change together under the marker lock.
            synchronized (marker)
            {
                GeoPoint point = new GeoPoint(location.getLatitude(), location.getLongitude());
                Marker positionItem = marker.item;
                synchronized (positionItem)
                {
                    positionItem.position = point;
                }
                Marker iconItem = marker.item;
                synchronized (iconItem)
                {
                    iconItem.drawable = drawable;
                }
            }

            double lat = location.getLatitude();
            double lon = location.getLongitude();
            if (CheckInUrlResolver.isValidCoordinate(lat, lon))
            {
                // The lower bounds are exclusive and the upper bounds inclusive: with minLat 10
                // and maxLat 20, a latitude of 10 is rejected and 20 is accepted.
                boolean insideBounds = lat > ((MapsforgeMapView) map).minLat && lat <= ((MapsforgeMapView) map).maxLat && lon > ((MapsforgeMapView) map).minLon && lon <= ((MapsforgeMapView) map).maxLon;
                if (insideBounds)
                {
                    b_2 mapViewPosition = ((MapsforgeMapView) map).getMapViewPosition();
                    synchronized (mapViewPosition)
                    {
                        // The position update runs under the map position's lock; the call on its
                        // a field follows after that lock is released.
                        mapViewPosition.g(lat, lon);
                    }
                    mapViewPosition.a.f();
                }
            }
        } else
        {
            // In edit mode the map animates to the location while keeping its current zoom level.
            animateToLocation(location, map.getZoomLevel());
            ((MapsforgeMapView) map).getOverlayController().o();
        }
    }

    @Override
    public final void setupZoomButtons()
    {
        View mapLayout = (View) map;
        View contentView = getView();
        // The map view is placed into mapContentView only when both the fragment view and the map
        // exist; the zoom wiring below still runs in either case.
        if (contentView != null && mapLayout != null)
        {
            LinearLayout mapContainer = (LinearLayout) contentView.findViewById(R.id.mapContentView);
            mapContainer.addView(mapLayout);
        }

        ((MapsforgeMapView) map).setBalloonEvenHandler(this);

        MapView mapView = (MapsforgeMapView) map;
        View zoomIn = getView().findViewById(R.id.zoomPlusIB);
        View zoomOut = getView().findViewById(R.id.zoomMinusIB);

        org.mapsforge.android.maps.e_2 zoomControls = mapView.f;
        b_2 mapViewPosition = mapView.getMapViewPosition();
        // Both buttons are stored on the map's f controls, and each gets a listener over the same
        // map position, told apart by the 0 or 1 argument.
        zoomControls.c = zoomIn;
        zoomControls.d = zoomOut;
        zoomIn.setOnClickListener(new org.mapsforge.android.maps.c_2(mapViewPosition, 0));
        zoomOut.setOnClickListener(new org.mapsforge.android.maps.c_2(mapViewPosition, 1));
        zoomControls.b = new org.mapsforge.android.maps.d_2(zoomIn, zoomOut);
    }

    @Override
    public final void showOverlayItems(Object data, boolean first)
    {
        // The base class passes the loaded data untyped; it is the list built by loadPois.
        List overlayItems = (List) data;

        ((MapsforgeMapView) map).setOverlayItems(overlayItems);
        ((MapsforgeMapView) map).updateOverlays();
    }

    @Override
    public final boolean isCacheEnabled()
    {
        return true;
    }

    @Override
    public final void onItemTapped(Overlay overlay, PoiData poi, ClickInfo info)
    {
        if (ViewUtils.isUnavailable(this))
        {
            return;
        }

        if (map == null || poi == null)
        {
            return;
        }

        // Base tap handling runs before the subject filter, so it applies to every tap that gets
        // this far.
        super.onItemTapped(overlay, poi, info);

        // A tap on a non-PoiOverlay item from another subject, such as subject 7 while this
        // fragment shows 5, stops after the base handling.
        if (!(overlay instanceof PoiOverlay) && poi.subjectId != subjectId)
        {
            return;
        }

        if (getActivity() instanceof BaseGuideBrowserMapActivity == false)
        {
            return;
        }

        // Selects the marker with the tapped point's id in the hosting activity.
        MarkerSelector.selectMarker(poi.id, getActivity());
    }

    @Override
    public final void onPullRefresh(boolean ok)
    {
        // Pull-to-refresh ignores the ok flag and always calls refresh(false).
        refresh(false);
    }

    @Override
    public final void hideZoomButtons(View view)
    {
        // Hides both zoom buttons by removing them from layout.
        view.findViewById(R.id.zoomPlusIB).setVisibility(View.GONE);
        view.findViewById(R.id.zoomMinusIB).setVisibility(View.GONE);
    }

    @Override
    public final void setupComponents()
    {
        super.setupComponents();
        // Replaces any earlier timer reference each time setupComponents runs.
        refreshTimer = new e_2(new RefreshRunnable(this, 11), getActivity());
    }

    @Override
    public final void onRefreshRequested()
    {
        refresh(false);
    }

    @Override
    public final void onDestroy()
    {
        // The base teardown runs first; the timer and load task are then released and nulled.
        super.onDestroy();

        if (refreshTimer != null)
        {
            refreshTimer.G();
            refreshTimer = null;
        }

        BackgroundExecutor.cancel(loadTask);
        loadTask = null;
    }

    @Override
    public final void onSelectionCleared()
    {
        if (map == null)
        {
            return;
        }

        ((MapsforgeMapView) map).setFollowing(true);
    }
}
