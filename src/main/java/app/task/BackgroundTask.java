/*
 * Runs one of many small jobs chosen by the integer type, each pairing a target object (usually a
 * fragment, activity, worker or holder) with a param (a cursor, list, context, bundle, completer
 * or model row). doInBackground does the heavy part of the chosen job: database reads and writes,
 * network calls, route-file parsing, trip sync and the building of map markers, annotations and
 * polylines from itinerary cursors. onPostExecute switches on the same type, casts its argument to
 * the kind of object that type's doInBackground branch returns, and applies it to the target, in
 * most branches only after checking that the target fragment or activity is still present.
 * onPreExecute acts only for types 6, 16 and 17, showing progress (and for 17 disabling the grid)
 * that the matching result branches undo. Any type outside 0 to 27 falls to an ActionWrapper that
 * performs its own action and takes its own result.
 */
package app.task;

import account.TaskHandler;
import actions.ActionWrapper;
import airport.AirportHolder;
import airportinfo.AirportInfo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.camera.core.impl.MapThreadTask;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleScreen;

import app.api.TravelApi;

import app.transport.TransportHost;

import browser.GoogleBrowserFragment;
import app.browser.map.MapsforgeBrowserFragment;
import app.browser.map.SkobblerBrowserFragment;

import bus.DispatchEvent;
import bus.EventBus;

import category.Category;

import checkin.CheckInFragment;

import cluster.MarkerWrapper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.CursorValues;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velbevik.map.MapLibreIMap;
import com.velbevik.map.SKMapSurfaceViewIMap;
import com.velbevik.map.google.GoogleMtripMap;
import com.velbevik.receiver.UserReviewBroadcastReceiver;
import com.velbevik.view.GuideTreeArticleListActivity;
import com.velbevik.view.component.ImageViewWithCallBack;
import com.velbevik.view.expense.workers.ExpenseWorker;
import com.velbevik.view.guide.GuideActivityFragment;
import com.velbevik.view.itinerary.load.ItineraryLoadActivity;
import com.velbevik.view.itinerary.userreview.UserReviewActivity;
import com.velbevik.view.more.help.MorePanelHelpFragment;
import com.velbevik.view.settings.info.GeneralInfoFragment;
import com.velbevik.view.travel.destination.document.TripDocumentActivity;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;
import com.velbevik.workers.app.SyncDocumentWorker;
import com.velbevik.workers.app.SyncJournalWorker;
import com.velbevik.workers.app.SyncUserReviewWorker;
import com.velbevik.workers.travel.EventVisitWorker;
import com.velbevik.workers.travel.FlightAlarmWorker;
import com.velbevik.workers.travel.PeriodicTripSyncWorker;
import com.velbevik.workers.travel.ScheduledNotificationWorker;
import com.velbevik.workers.travel.TravelWorker;
import com.velbevik.workers.travel.UserReviewWorker;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKAnnotation;
import com.tripmasters.guides.R;

import common.AppStorage;
import common.ViewUtils;

import core.ImageLoader;
import core.SharedPrefs;

import data.AppSettings;
import data.QueryBuilder;

import dialogs.BaseDialogFragment;
import dialogs.SearchSource;

import documents.DocumentFragment;

import favoriteevents.Event;

import favorites.FavoriteBus;

import fetch.ValueLoader;

import gallery.ImageHolder;

import geo.GeoPoint;

import guideinfo.DialogResult;
import guideinfo.RouteFiller;

import app.guide.util.GuideHelpers;

import help.NamedItem;

import app.helpers2.AppUtils;

import image.PictureLoader;

import imaging.ImageTarget;

import itinerary.LoadResult;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import listeners.CompleteListener;

import loader.ItemSource;
import loader.PictureListHost;

import locale.LocaleUtils;

import app.map2.MapController;

import mapdata.AnnotationSet;
import mapdata.MarkerSet;

import mapview.GoogleMapFragment;
import mapview.SkobblerMapFragment;
import mapview.SkobblerMapListener;

import markers.BaseMapFragment;
import markers.CameraUtils;

import model.CityQueries;
import model.CityRow;
import model.DownloadItem;
import model.GuideInfos;
import model.MapData;
import model.MapPoint;
import model.PictureQueries;
import model.RouteRow;
import model.SubjectWriter;
import model.TextRow;
import model.TripSettings;
import model.VisitWriter;

import nav.IntentHelper;

import nearby.NearbyDialogFragment;

import net.ApiResponse;

import notification.NotificationBuilder;

import parse.FileParser;
import app.util3.ResultCallback;

import pictures.PictureItem;

import places.CheckInUrlResolver;

import poi.MarkerItem;

import poilist.PoiListFragment;

import progress.UiHelper;

import queue.TaskRunnable;

import mapdata.GeoRegion;
import mapdef.MapDef;
import region.PlaceMarker;

import route.RouteSegment;

import routemap.BaseRouteMap;
import routemap.PeriodOverlay;
import routemap.RouteMapView;
import routemap.StopOverlay;

import routeoverlay.RouteSegmentItem;

import app.download.ServerUrls;

import settings.DownloadSettings;

import subjectitems.BindableItem;

import subjectlist.HostHolder;

import subjectrows.FavoriteRow;

import subjects.ListFragment;

import sync.SyncResult;
import sync.TripSync;

import time.DateFormats;

import trip.UpdateManager;

import tripinfo.TripInfo;

import tripstore.TripStore;

import files.FileOpenResult;

import util.DisplayConfig;
import util.EventBuilder;
import util.FontCache;
import util.LocationUtils;
import util.NotificationHelper;
import util.StringUtils;
import util.UserSession;

import voyage.Voyage;

import web.HttpClient;

import androidx.work.ExistingWorkPolicy;
import work.IdFormatter;
import androidx.work.Data;
import work.InputDataBuilder;
import androidx.work.ListenableWorker;

/**
 * Background job whose work, pre-execution and result handling are chosen by {@code type}.
 */
public final class BackgroundTask extends SharedPrefs {

    /**
     * Object the job works on or reports to. Its concrete class depends on type, and every branch
     * casts it without a check, so a type paired with the wrong kind of target fails with
     * ClassCastException.
     */
    public final Object target;
    /**
     * Input for the job. For some types it is not data: type 6 passes a LifecycleScreen, types 7
     * and 8 a future completer read only by onPostExecute, and types 9, 13, 19 and 20 a Context.
     */
    public final Object param;
    /**
     * Picks the branch in doInBackground, onPostExecute and onPreExecute, so one value must name
     * the same job in all three switches.
     */
    public final int type;

    /**
     * Takes target first, then param.
     */
    public BackgroundTask(Object target, Object param, int type) {
        this.type = type;
        this.target = target;
        this.param = param;
    }

    /**
     * Stores the same three fields but takes param before target, so callers of this overload must
     * pass them in that order.
     */
    public BackgroundTask(Object param, Object target, boolean swapped, int type) {
        this.type = type;
        this.param = param;
        this.target = target;
    }

    /**
     * Type 25. Turns each MarkerItem in param into an annotation from StringUtils.createMapData,
     * with the icon view taken from the map's markerView for the item's category id, color and
     * symbol. An empty list gives an empty result. Case 25 of onPostExecute queues the list onto
     * the map's event queue.
     */
    private final Object buildAnnotationList() {
        SkobblerMapFragment skobblerMapFragment = (SkobblerMapFragment) this.target;
        ArrayList annotations = new ArrayList<>(200);
        Iterator it = ((ArrayList) this.param).iterator();
        while (it.hasNext()) {
            MarkerItem markerItem = (MarkerItem) it.next();
            // Checked once per item so that building stops soon after the fragment is detached;
            // the annotations built so far are still returned rather than null.
            if (ViewUtils.isFragmentGone(skobblerMapFragment)) {
                break;
            }
            annotations.add(StringUtils.createMapData(markerItem.itemId, markerItem.latitude, markerItem.longitude, false, -1, ((SKMapSurfaceViewIMap) skobblerMapFragment.map).markerView(markerItem.categoryId, markerItem.color, markerItem.symbol), null));
        }
        return annotations;
    }

    /**
     * Type 26. Works in two phases: it first collects every numbered MapData already on the map
     * and flags it pendingRemoval, then walks the whole cursor and adds a fresh numbered
     * annotation for each eligible row. Returns an AnnotationSet of those annotations plus the
     * route coordinates, or null if the fragment went away at any check between the phases.
     */
    private final Object buildMapAnnotations() {
        SkobblerMapFragment skobblerMapFragment = (SkobblerMapFragment) this.target;
        Cursor cursor = (Cursor) this.param;
        ArrayList coordinates = new ArrayList<>();
        ArrayList annotations = new ArrayList<>(200);
        // Only annotations with numbered set are gathered; unnumbered ones, such as those from
        // buildAnnotationList, stay out of the result. The gathered ones travel in the same list
        // as the new annotations, told apart by the pendingRemoval flag.
        for (SKAnnotation annotation : ((SKMapSurfaceViewIMap) skobblerMapFragment.map).getAllAnnotations()) {
            if (ViewUtils.isFragmentGone(skobblerMapFragment)) {
                return null;
            }
            if (annotation instanceof MapData) {
                MapData mapData = (MapData) annotation;
                if (!mapData.numbered) {
                    continue;
                }
                mapData.pendingRemoval = true;
                annotations.add(mapData);
            }
        }
        if (!ViewUtils.isFragmentGone(skobblerMapFragment)) {
            GeoRegion mapDef = ((SKMapSurfaceViewIMap) skobblerMapFragment.map).getMapDef();
            // Rewinds so every row is read even if the cursor was consumed before. The loop
            // condition also tests for null, so a null cursor yields no coordinates and no new
            // annotations.
            AppSettings.rewind(cursor);
            while (cursor != null && cursor.moveToNext() && !ViewUtils.isFragmentGone(skobblerMapFragment)) {
                double latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                double longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                if (!CheckInUrlResolver.isValidCoordinate(latitude, longitude)) {
                    continue;
                }
                // Only rows inside the map definition's region go into the coordinate list; rows
                // outside still get a numbered annotation. With no map definition every row with a
                // valid coordinate is kept.
                if (mapDef == null || mapDef.contains(latitude, longitude)) {
                    coordinates.add(new SKCoordinate(latitude, longitude));
                }
                // Accommodation rows add to the coordinate list but get no numbered annotation.
                // They still use up a number, since the label is the cursor position plus one:
                // with a hotel at position 0 and a museum at position 1, the museum is labelled
                // "2".
                if (CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1) {
                    continue;
                }
                int position = cursor.getPosition() + 1;
                int id = CursorValues.getInt("_id", cursor);
                int markerColor = skobblerMapFragment.markerColor;
                String label = "" + position;
                skobblerMapFragment.getContext();
                HashMap fontCache = FontCache.cache;
                MapData mapData = StringUtils.createNumberAnnotation(id, latitude, longitude, markerColor, label, false, Typeface.DEFAULT, skobblerMapFragment.getContext());
                mapData.numbered = true;
                mapData.number = position;
                // Takes out any element equal to the new annotation, as MapData.equals decides,
                // before appending it. This keeps the list from holding both the flagged old copy
                // and the new one for the same annotation.
                annotations.remove(mapData);
                annotations.add(mapData);
            }
            return new AnnotationSet(annotations, coordinates);
        }
        return null;
    }

    /**
     * Type 24. Builds one MarkerOptions per MarkerItem through CameraUtils.toMarkerOptions.
     * Returns null if the fragment is already gone at the start, otherwise the list, cut short if
     * the fragment goes away partway through.
     */
    private final Object buildMarkerList() {
        GoogleMapFragment googleMapFragment = (GoogleMapFragment) this.target;
        ArrayList items = (ArrayList) this.param;
        if (ViewUtils.isFragmentGone(googleMapFragment)) {
            return null;
        }
        ArrayList markerOptionsList = new ArrayList<>();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.argb(100, 255, 0, 0));
        polylineOptions.width(5.0f);
        polylineOptions.visible(true);
        Context context = googleMapFragment.getContext();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            MarkerItem markerItem = (MarkerItem) it.next();
            if (ViewUtils.isFragmentGone(googleMapFragment)) {
                break;
            }
            int categoryId = markerItem.categoryId;
            BitmapDescriptor descriptor;
            // The icon cache is keyed by category id alone, and a key below zero from indexOfKey
            // means nothing is cached yet. Three items of category 5 draw one bitmap and reuse it
            // twice. Later items of a cached category get the first item's icon even if their
            // color or symbol differ.
            if (googleMapFragment.iconCache.indexOfKey(categoryId) < 0) {
                descriptor = BitmapDescriptorFactory.fromBitmap(BaseMapFragment.toBitmap(AppUtils.createMarkerBitmapWithTypeface(markerItem.color, markerItem.symbol, null, context)));
                googleMapFragment.iconCache.put(categoryId, descriptor);
            } else {
                descriptor = (BitmapDescriptor) googleMapFragment.iconCache.get(categoryId);
            }
            markerOptionsList.add(CameraUtils.toMarkerOptions(markerItem, descriptor));
        }
        return markerOptionsList;
    }

    /**
     * Type 23. Reads the itinerary rows from the cursor into numbered MarkerOptions and one
     * polyline through their locations, returned together as a MarkerSet. Returns null if the
     * fragment is gone at the start. If it goes away during the loop, the loop stops and the rows
     * read so far are returned.
     */
    private final Object buildPolylineMarkers() {
        GoogleMapFragment googleMapFragment = (GoogleMapFragment) this.target;
        Cursor cursor = (Cursor) this.param;
        if (ViewUtils.isFragmentGone(googleMapFragment)) {
            return null;
        }
        ArrayList markerOptionsList = new ArrayList<>();
        // argb(100, 255, 0, 0) is pure red at alpha 100 of 255, about 39 percent opaque. The width
        // is 5 pixels.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.argb(100, 255, 0, 0));
        polylineOptions.width(5.0f);
        polylineOptions.visible(true);
        Context context = googleMapFragment.getContext();
        // Region of the current map definition. When it is null the polyline takes every valid
        // row; otherwise rows outside it are left off the line but still get a marker.
        MapDef mapDef = ((GoogleMtripMap) googleMapFragment.map).mapDef;
        AppSettings.rewind(cursor);
        // Rows whose latitude and longitude fail CheckInUrlResolver.isValidCoordinate get neither
        // a polyline point nor a marker.
        while (cursor != null && cursor.moveToNext() && !ViewUtils.isFragmentGone(googleMapFragment)) {
            double latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
            double longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
            if (!CheckInUrlResolver.isValidCoordinate(latitude, longitude)) {
                continue;
            }
            String name = CursorValues.getString("ZA_ZNAME", cursor);
            LatLng latLng = new LatLng(latitude, longitude);
            if (mapDef == null || mapDef.contains(latitude, longitude)) {
                polylineOptions.add(latLng);
            }
            // Accommodation rows stay on the polyline but get no marker. Their cursor position is
            // still counted, so the following visit's number skips one.
            if (CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1) {
                continue;
            }
            int position = cursor.getPosition() + 1;
            // The icon is the itinerary marker bitmap with the position number drawn on it by
            // LocationUtils.drawNumberedBitmap, which also gets 20 dp converted to pixels for the
            // fragment's display metrics.
            MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(LocationUtils.drawNumberedBitmap(AppUtils.createItineraryMarkerBitmap(context),
                    com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(position, ""),
                    (int) StringUtils.dpToPx(20, googleMapFragment.getResources().getDisplayMetrics()))));
            int id = CursorValues.getInt("_id", cursor);
            int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
            // The snippet packs fields as comma-separated text: id, CursorValues.getPicture(cursor), subject id,
            // parsed main color, symbol and a trailing 0. These markers are anchored at their
            // center.
            markerOptionsList.add(markerOptions.snippet(id + "," + CursorValues.getPicture(cursor) + "," + subjectId + "," + StringUtils.parseColor(0, CursorValues.getString("ZA_MAINCOLOR", cursor)) + "," + CursorValues.getString("ZSYMBOL", cursor) + ",0").title(name).anchor(0.5f, 0.5f).infoWindowAnchor(0.5f, 1.0f));
        }
        // Markers and polyline options are handed back together so that case 23 of onPostExecute
        // can swap both on the map in one pass.
        return new MarkerSet(markerOptionsList, polylineOptions);
    }

    /**
     * Type 21. Returns TRUE when the nearby query for the param location yields at least one row,
     * otherwise FALSE. Any Exception, including a failed cast or query, is caught and turned into
     * FALSE, so case 21 of onPostExecute always gets a Boolean.
     */
    private final Object hasPlacesNear() {
        boolean found = false;
        try {
            GeoPoint geoPoint = GeoPoint.fromLocation((Location) this.param);
            AppSettings db = AppSettings.getInstance(((GuideActivityFragment) this.target).getContext());
            // A null cursor counts as no places found.
            Cursor cursor = CheckInUrlResolver.queryNearby(3, -1, -1, -1, geoPoint, db);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        found = true;
                    }
                } catch (Throwable e) {
                    // Closes the cursor before rethrowing and records a failure to close as a
                    // suppressed exception, the same order try-with-resources uses. The outer
                    // catch then turns the Exception into FALSE.
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                cursor.close();
            }
            return Boolean.valueOf(found);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    private final void reset() {
    }

    /**
     * For each type, the branch casts target and param to the classes that type expects. It
     * returns null for jobs whose result branch ignores the value, and lets JSONException escape
     * from type 16.
     */
    @Override
    public final Object doInBackground() throws org.json.JSONException {
        switch (this.type) {
            case 0:
                // Type 0. Answers whether the guide is a city guide. Case 0 of onPostExecute uses
                // the answer to choose between a fixed radius around the region's center and the
                // region's own bounds.
                return GuideInfos.isCityGuide(((MapHolder) this.target).getDatabase());
            case 1: {
                BindableItem bindableItem = (BindableItem) this.param;
                int id = bindableItem.id;
                boolean shownOnMap = bindableItem.isShownOnMap;
                QueryBuilder db = ((ListFragment) this.target).getDb();
                if (id >= 0) {
                    ContentValues contentValues = new ContentValues();
                    // Type 1. Stores the inverse of the item's current flag: an item shown on the
                    // map now gets "0", a hidden one gets "1". Items with a negative id are not
                    // written, but case 1 of onPostExecute still reloads the list.
                    contentValues.put("ZSHOW_ON_MAP", !shownOnMap ? "1" : "0");
                    // Only the config row belonging to the selected guide's subject configuration
                    // changes. The subquery takes the first guide with zisselected=1, so with no
                    // selected guide nothing matches and nothing is updated.
                    db.update("ZSUBJECTCONFITEM", "ZSUBJECT=" + id + " AND zsubjectconf=(select zsubjectconf from zguide WHERE  zisselected=1 limit 1) ", contentValues, null);
                }
                return null;
            }
            case 2:
                // Type 2. Case 2 of onPostExecute makes the param view visible only when this
                // returns TRUE and never hides it.
                return DownloadSettings.isTransportEnabled(((TransportHost) this.target).getDb());
            case 3: {
                ItemSource itemSource = (ItemSource) this.target;
                // Type 3 dispatches again on the source's mode. Modes other than 0, 2, 4 and 5
                // return null, which case 3 of onPostExecute still hands to the observer.
                switch (itemSource.mode) {
                    case 0: {
                        Integer subjectId = (Integer) this.param;
                        ArrayList pictures = new ArrayList<>();
                        try (Cursor cursor = PictureQueries.query(subjectId, ((PictureListHost) itemSource.owner).getDatabase(), false)) {
                            while (cursor != null && cursor.moveToNext()) {
                                int id = CursorValues.getInt("_id", cursor);
                                String fileName = CursorValues.getString("ZIMAGEFILENAME", cursor);
                                PictureItem pictureItem = new PictureItem(id, fileName);
                                pictureItem.pictureId = id;
                                pictureItem.idMtrip = CursorValues.getInt("ZIDMTRIP", cursor);
                                // Only user POIs carry a URI. For every other picture uri is null,
                                // and the item is identified by its id and image file name.
                                pictureItem.uri = CursorValues.getInt("IS_USER_POI", cursor) == 1 ? CursorValues.getString("ZURI", cursor) : null;
                                pictures.add(pictureItem);
                            }
                        } catch (Exception e) {
                        }
                        return pictures;
                    }
                    case 2:
                        return ((ValueLoader) itemSource.owner).load(this.param);
                    case 4:
                        return ((SearchSource) itemSource.owner).search(this.param);
                    case 5: {
                        String field = (String) this.param;
                        PoiListFragment poiListFragment = (PoiListFragment) itemSource.owner;
                        // Any field other than "cityArea.name" or "municipality", compared without
                        // regard to case, returns the plain POI cursor moved before its first row,
                        // so the caller can iterate it with moveToNext from the start.
                        if (!"cityArea.name".equalsIgnoreCase(field) && !"municipality".equalsIgnoreCase(field)) {
                            Cursor cursor = poiListFragment.queryPois();
                            if (cursor != null) {
                                try {
                                    cursor.moveToPosition(-1);
                                } catch (Exception e) {
                                }
                            }
                            return cursor;
                        }
                        Cursor cursor = poiListFragment.queryPois();
                        QueryBuilder db = AppSettings.getInstance(poiListFragment.getContext());
                        // Builds a new MatrixCursor in which a header row comes before the first
                        // row of each section. Each data row is converted with
                        // RouteRow.fromCursor, using the display's metric setting.
                        MatrixCursor groupedCursor = CursorValues.newPoiCursor();
                        boolean useMetric = DisplayConfig.from(db.context).useMetric;
                        HashMap headers = new HashMap<>();
                        try {
                            while (cursor != null && cursor.moveToNext()) {
                                String sectionName;
                                if ("cityArea.name".equalsIgnoreCase(field)) {
                                    sectionName = CursorValues.getString("ZCITYAREA_ZNAME", cursor);
                                } else {
                                    sectionName = CursorValues.getString("ZA_ZMUNICIPALITY", cursor);
                                }
                                // Rows with an empty section name are grouped under the localised
                                // "none" label, so they share one header rather than getting an
                                // empty one.
                                if (StringUtils.isEmpty(sectionName)) {
                                    sectionName = db.context.getString(R.string._none_);
                                }
                                // Section headers get negative ids derived from the first row of the section.
                                int sectionId = -10 - cursor.getPosition();
                                // Headers are keyed by name and the rows are not re-sorted. A
                                // section whose rows are not contiguous in the source cursor gets
                                // one header at its first row, and its later rows follow whatever
                                // rows came between.
                                if (!headers.containsKey(sectionName)) {
                                    RouteRow header = new RouteRow();
                                    header.isHeader = true;
                                    header.name = sectionName;
                                    header.rowId = sectionId;
                                    header.sectionId = sectionId;
                                    header.sectionName = sectionName;
                                    groupedCursor.addRow(header.toRow());
                                    headers.put(sectionName, header);
                                }
                                RouteRow row = RouteRow.fromCursor(useMetric, false, true, cursor, db);
                                row.sectionId = sectionId;
                                row.sectionName = sectionName;
                                row.sourcePosition = cursor.getPosition();
                                groupedCursor.addRow(row.toRow());
                            }
                        } catch (Exception e) {
                        } finally {
                            headers.clear();
                            StringUtils.closeQuietly(cursor);
                        }
                        return groupedCursor;
                    }
                    default:
                        break;
                }
                return null;
            }
            case 4: {
                QueryBuilder db = ((UpdateManager) this.target).getDb();
                // Type 4. Loads the current trip and renames it to param. Note that the name
                // comparison ignores case, so a change such as "paris" to "Paris" is never saved.
                MapPoint trip = MapPoint.load(true, db);
                String name = (String) this.param;
                if (!name.equalsIgnoreCase(trip.name)) {
                    trip.name = name;
                    int pk = trip.id;
                    int shareId = trip.shareId;
                    ContentValues contentValues = new ContentValues();
                    try {
                        contentValues.put("ZNAME", name);
                        contentValues.put("ZUPDATEDAT", Long.valueOf(DateFormats.nowSeconds()));
                        // Updates by primary key when that row exists, otherwise by share id. A
                        // new row is inserted only when neither matches, and it then carries only
                        // the name and update time.
                        if (MapPoint.existsByPk(pk, db)) {
                            db.update("ZTRIP", "Z_PK=" + pk, contentValues, null);
                        } else if (MapPoint.existsByShareId(shareId, db)) {
                            db.update("ZTRIP", "ZIDSHARE=" + shareId, contentValues, null);
                        } else {
                            db.insert("ZTRIP", contentValues);
                        }
                        // Keeps the in-memory cached trip's name in step with what was just
                        // written.
                        MapPoint current = MapPoint.cached;
                        if (current != null) {
                            current.name = name;
                        }
                    } catch (Throwable e) {
                    }
                    contentValues.clear();
                }
                return null;
            }
            case 5: {
                ImageHolder imageHolder = (ImageHolder) this.target;
                int imageId = imageHolder.imageId;
                int imageType = imageHolder.imageType;
                // Type 5. Asks the API for a presigned URL for the image. Case 5 of onPostExecute
                // uses it only if the view still shows the image named by param.
                return TravelApi.getJournalEntryPresignedUrl(imageId, imageHolder.itemView.getContext(), imageType);
            }
            case 6: {
                DownloadItem downloadItem = (DownloadItem) this.target;
                int id = downloadItem.id;
                // Type 6. Negative ids resolve into a tmp subdirectory. With directory "/d" and
                // file "a.pdf", id -3 gives "/d/tmp/a.pdf" and id 7 gives "/d/a.pdf".
                return AppUtils.resolveFileForOpening(id, downloadItem.url, id < 0 ? downloadItem.directory + "/tmp/" + downloadItem.fileName : downloadItem.directory + "/" + downloadItem.fileName, false, false,
                        ViewUtils.getContext((LifecycleScreen) this.param));
            }
            case 7: {
                long startTime = System.currentTimeMillis();
                SyncResult syncResult = new SyncResult();
                PeriodicTripSyncWorker worker = (PeriodicTripSyncWorker) this.target;
                Context context = worker.appContext;
                Voyage voyage;
                boolean hasTrip;
                // hasTrip needs a signed-in user and a voyage returned by findVoyage(-1, …) that
                // has not expired. The voyage lookup inside the condition runs only when the user
                // is signed in.
                if (UserSession.isSignedIn(context) && (voyage = DownloadSettings.findVoyage(-1, AppSettings.getInstance(context))) != null && !voyage.isExpired()) {
                    hasTrip = true;
                } else {
                    hasTrip = false;
                }
                syncResult.hasTrip = hasTrip;
                // Type 7. With an active trip it syncs and then queues the flight alarm, scheduled
                // notification, event visit, user review, journal, document, user review sync and
                // expense work in that order. syncResult.result is never set here, so case 7 of
                // onPostExecute completes with success while the worker is running.
                if (hasTrip) {
                    TripSync.run(false, false, false, worker, context);
                    FlightAlarmWorker.enqueue(true, worker);
                    ScheduledNotificationWorker.sendScheduledNotifications(true, worker);
                    EventVisitWorker.enqueue(true, worker);
                    UserReviewWorker.enqueue(true, worker);
                    SyncJournalWorker.enqueue(false, true, worker);
                    SyncDocumentWorker.enqueue(worker);
                    SyncUserReviewWorker.enqueue(worker);
                    ExpenseWorker.enqueue(worker);
                }
                // Logged on both paths, so runs without a trip are timed as well.
                BaseWorker.logDuration(startTime);
                return syncResult;
            }
            case 8: {
                SyncResult syncResult = new SyncResult();
                TravelWorker travelWorker = (TravelWorker) this.target;
                Data inputData = travelWorker.getInputData();
                long startTime = System.currentTimeMillis();
                // Type 8. The three sync flags come from the worker's input data and default to
                // false when absent.
                ListenableWorker.Result workResult = TripSync.run(inputData.getBoolean("FORCE_DL", false), inputData.getBoolean("ON_ADD_ITEM", false),
                        inputData.getBoolean("download_trip_list", false), travelWorker, travelWorker.appContext);
                // The worker is checked for running again after each long step. Once it stops,
                // every remaining step is skipped and syncResult comes back with no result, which
                // onPostExecute turns into success.
                if (travelWorker.isRunning()) {
                    travelWorker.setProgress(workResult.getOutputData());
                    try {
                        // Holds for two seconds (2000 ms) after publishing progress, before
                        // checking the running state again and going on. An interrupt cuts the
                        // pause short and is ignored.
                        Thread.sleep(TimeUnit.SECONDS.toMillis(2L));
                    } catch (Exception e) {
                    }
                    if (travelWorker.isRunning()) {
                        // A retry result is the only case where the sync result is passed on. In
                        // that case none of the follow-up workers are queued.
                        if (workResult.equals(ListenableWorker.Result.retry())) {
                            syncResult.result = workResult;
                        } else {
                            FlightAlarmWorker.enqueue(true, travelWorker);
                            ScheduledNotificationWorker.sendScheduledNotifications(true, travelWorker);
                            EventVisitWorker.enqueue(true, travelWorker);
                            UserReviewWorker.enqueue(true, travelWorker);
                            if (travelWorker.isRunning()) {
                                // syncExpense queues journal, document, user review and expense
                                // sync. Only when it is false does syncDocument queue document
                                // sync alone. With both set, document sync is still queued only
                                // once.
                                if (inputData.getBoolean("syncExpense", false)) {
                                    SyncJournalWorker.enqueue(false, true, travelWorker);
                                    SyncDocumentWorker.enqueue(travelWorker);
                                    SyncUserReviewWorker.enqueue(travelWorker);
                                    ExpenseWorker.enqueue(travelWorker);
                                } else if (inputData.getBoolean("syncDocument", false)) {
                                    SyncDocumentWorker.enqueue(travelWorker);
                                }
                                if (travelWorker.isRunning()) {
                                    // Input for the download step: KEY_AI4 copies FORCE_DL,
                                    // KEY_AI3 and is_periodic copy input values (the latter from
                                    // isPeriodWorker), and auto_verify is always true.
                                    LinkedHashMap map = new LinkedHashMap<>();
                                    map.put("KEY_AI4", inputData.getBoolean("FORCE_DL", false));
                                    map.put("KEY_AI3", inputData.getBoolean("KEY_AI3", false));
                                    map.put("KEY_AI5", 232);
                                    map.put("auto_verify", Boolean.TRUE);
                                    map.put("is_periodic", inputData.getBoolean("isPeriodWorker", false));
                                    Data downloadInput = new Data(map);
                                    DateFormats.logData(downloadInput);
                                    // The download outcome is only published as progress.
                                    // syncResult.result stays unset on this path, so the worker
                                    // completes with success whatever the download returned.
                                    ListenableWorker.Result downloadOutcome = DownloadWorker.handleInput(downloadInput, travelWorker);
                                    if (travelWorker.isRunning()) {
                                        travelWorker.setProgress(downloadOutcome.getOutputData());
                                        try {
                                            Thread.sleep(TimeUnit.SECONDS.toMillis(2L));
                                        } catch (Exception e) {
                                        }
                                        if (travelWorker.isRunning()) {
                                            BaseWorker.logDuration(startTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return syncResult;
            }
            case 9: {
                AppSettings db = AppSettings.getInstance((Context) this.param);
                Boolean hasPendingReview;
                // Type 9. Guests never get a review reminder. The answer here only decides the
                // notification in case 9 of onPostExecute; that branch queues the review worker
                // again either way.
                if (DownloadSettings.isGuest(true, db)) {
                    hasPendingReview = Boolean.FALSE;
                } else {
                    TripInfo tripInfo = TripSettings.getCurrent(db);
                    if (tripInfo != null && tripInfo.reviewsEnabled) {
                        LocalDateTime[] tripDates = DownloadSettings.getTripDates(db);
                        boolean found;
                        // The query runs only when reviews are enabled for the current trip and
                        // the current time lies between the trip's two dates. Missing dates count
                        // as outside the trip.
                        if (tripDates != null && DateFormats.isBetween(DateFormats.now(), tripDates[0], tripDates[1])) {
                            // Looks for a reviewable POI visited under the main trip role that has
                            // no review text and whose user review has zidshare 0. limit 1 is
                            // enough because only existence matters.
                            try (Cursor cursor = db.rawQuery(" select ZPOI.Z_PK  FROM  ZTI_TRIPROLE_RELATION  left join ZVOYAGE ON ZVOYAGE.ZIDMTRIP=ZTI_TRIPROLE_RELATION.ZVOYAGEID  left join ztrip on ztrip.zidshare=zvoyage.zmaintrip  left JOIN ZTI_VISIT_RELATION ON ZTI_VISIT_RELATION.ZVOYAGEID=ZVOYAGE.ZIDMTRIP AND ZTI_VISIT_RELATION.ZTRIPROLEID=ZTI_TRIPROLE_RELATION.ZTRIPROLEID left JOIN ZVISIT ON ZVISIT.Z_PK=ZTI_VISIT_RELATION.ZVISITPK  left join zpoi on zpoi.zidshare=zvisit.zpoiidshare and zpoi.zidmtrip=zvisit.zpoi  and zpoi.ZIDLOCAL=zvisit.ZPOIIDLOCAL " + GuideHelpers.buildUserReviewJoin(db.context) + " where  ZTI_TRIPROLE_RELATION.zismain=1  and ZPOI.zreviewable=1 and ifnull(ZUSERREVIEW.ztext,'')==''  and ZUSERREVIEW.zidshare=0 limit 1 ", null)) {
                                // A POI counts as found only when the first row exists and its
                                // primary key is above zero. A query error is treated as nothing
                                // found.
                                found = cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
                            } catch (Exception e) {
                                found = false;
                            }
                        } else {
                            found = false;
                        }
                        hasPendingReview = found;
                    } else {
                        hasPendingReview = Boolean.FALSE;
                    }
                }
                return hasPendingReview;
            }
            case 10: {
                GoogleBrowserFragment googleBrowserFragment = (GoogleBrowserFragment) this.target;
                Cursor cursor = (Cursor) this.param;
                if (ViewUtils.isFragmentGone(googleBrowserFragment)) {
                    return null;
                }
                ArrayList markerOptionsList = new ArrayList<>();
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.argb(100, 255, 0, 0));
                polylineOptions.width(5.0f);
                polylineOptions.visible(true);
                Context context = googleBrowserFragment.getContext();
                AppSettings.rewind(cursor);
                // Type 10. Same row walk as buildPolylineMarkers, with three differences.
                // Accommodation rows are left off both the markers and the polyline. No
                // map-definition filter applies. Markers are anchored at their bottom center with
                // a snippet that has no trailing 0.
                while (cursor != null && cursor.moveToNext() && !ViewUtils.isFragmentGone(googleBrowserFragment)) {
                    double latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                    double longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                    if (CheckInUrlResolver.isValidCoordinate(latitude, longitude) && CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) != 1) {
                        int position = cursor.getPosition() + 1;
                        int id = CursorValues.getInt("_id", cursor);
                        String name = CursorValues.getString("ZA_ZNAME", cursor);
                        int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                        LatLng latLng = new LatLng(latitude, longitude);
                        polylineOptions.add(latLng);
                        markerOptionsList.add(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(LocationUtils.drawNumberedBitmap(AppUtils.createItineraryMarkerBitmap(context), com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(position, ""), (int) StringUtils.dpToPx(20, googleBrowserFragment.getResources().getDisplayMetrics())))).snippet(id + "," + CursorValues.getPicture(cursor) + "," + subjectId + "," + StringUtils.parseColor(0, CursorValues.getString("ZA_MAINCOLOR", cursor)) + "," + CursorValues.getString("ZSYMBOL", cursor)).title(name).anchor(0.5f, 1.0f).infoWindowAnchor(0.5f, 1.0f));
                    }
                }
                return new MarkerSet(markerOptionsList, polylineOptions);
            }
            case 11: {
                MapsforgeBrowserFragment mapsforgeBrowserFragment = (MapsforgeBrowserFragment) this.target;
                // Type 11. The trip is taken from the fragment's refreshTimer value rather than
                // from param, and it supplies the trip number and share id for the route file path
                // and each row.
                MapPoint trip = (MapPoint) mapsforgeBrowserFragment.refreshTimer.value;
                RouteMapView routeMapView = (RouteMapView) mapsforgeBrowserFragment.map;
                int tripNumber = trip.number;
                int shareId = trip.shareId;
                Cursor cursor = (Cursor) this.param;
                // Nothing is rebuilt without an overlay group. When one exists, both the overlays
                // and the route segments are cleared before being refilled, so a result that ends
                // early leaves the map partly drawn rather than doubled.
                if (routeMapView.overlayGroup != null) {
                    routeMapView.setLoading(true);
                    List overlays = routeMapView.overlayGroup.getOverlays();
                    overlays.clear();
                    List segments = routeMapView.routeLayer.segments;
                    segments.clear();
                    Context applicationContext = routeMapView.getApplicationContext();
                    String routePath = AppStorage.get(applicationContext).getRoutePath(shareId, tripNumber, GuideInfos.getGuideId(AppSettings.getInstance(applicationContext)));
                    // Decides the source of the route line. With a route file, the segments come
                    // from the file. Without one, a single straight segment runs through the visit
                    // points in cursor order.
                    boolean routeFileExists = new File(routePath).exists();
                    ArrayList points = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToPosition(-1);
                    }
                    // The loop also stops if the overlay group is cleared or routeMapView.n0
                    // becomes true while rows are being read.
                    while (cursor != null && routeMapView.overlayGroup != null && cursor.moveToNext() && !routeMapView.n0) {
                        RouteRow routeRow = new RouteRow(CursorValues.getInt("_id", cursor));
                        routeRow.latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                        routeRow.longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                        // Rows without a location get no overlay and no point. Since index is the
                        // cursor position plus one, the numbers of later stops keep the gap.
                        if (!routeRow.hasLocation()) {
                            continue;
                        }
                        routeRow.idMtrip = CursorValues.getInt("ZA_ZIDMTRIP", cursor);
                        routeRow.name = CursorValues.getString("ZA_ZNAME", cursor);
                        routeRow.rating = CursorValues.getFloat("ZA_ZRATING", cursor);
                        routeRow.picture = CursorValues.getStringOrEmpty("ZA_ZPICTURE", cursor);
                        routeRow.categoryName = CursorValues.getString("ZCATEGORY_ZNAME", cursor);
                        routeRow.orderInPeriod = CursorValues.getInt("ZVISIT_ZORDERINPERIOD", cursor);
                        routeRow.index = cursor.getPosition() + 1;
                        routeRow.subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                        routeRow.periodType = CursorValues.getInt("ZVISIT_ZPERIODTYPE", cursor);
                        routeRow.mainColor = StringUtils.parseColor(0, CursorValues.getString("ZA_MAINCOLOR", cursor));
                        routeRow.symbol = CursorValues.getString("ZSYMBOL", cursor);
                        routeRow.tripNumber = tripNumber;
                        routeRow.cityAreaName = CursorValues.getString("ZCITYAREA_ZNAME", cursor);
                        routeRow.creatorId = CursorValues.getInt("ZVISIT_ZCREATORID", cursor);
                        routeRow.creatorType = CursorValues.getString("ZVISIT_ZCREATORTYPE", cursor);
                        routeRow.isLocal = CursorValues.getInt("ZVISIT_ZISLOCAL", cursor) == 1;
                        PlaceMarker placeMarker = new PlaceMarker(routeRow);
                        placeMarker.number = routeRow.index;
                        placeMarker.isAccommodation = CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1;
                        points.add(routeRow);
                        // Accommodation rows become PeriodOverlay entries and every other row a
                        // StopOverlay, each wrapping the PlaceMarker numbered with the row's
                        // index.
                        if (placeMarker.isAccommodation) {
                            overlays.add(new PeriodOverlay(routeMapView, placeMarker, 1));
                        } else {
                            overlays.add(new StopOverlay(routeMapView, placeMarker));
                        }
                    }
                    if (routeFileExists) {
                        try {
                            // Each segment holds space-separated "longitude,latitude" pairs.
                            Iterator it = ((ArrayList) FileParser.parse(StringUtils.openFile(routePath)).items).iterator();
                            while (it.hasNext()) {
                                RouteSegment routeSegment = (RouteSegment) it.next();
                                if (routeMapView.n0) {
                                    return null;
                                }
                                ArrayList segmentPoints = new ArrayList<>();
                                String coordinates = routeSegment.coordinates;
                                // An empty coordinate string adds no segment at all. A string with
                                // a single pair adds an empty segment, because the pairs are read
                                // only when there are at least two.
                                if (StringUtils.isEmpty(coordinates)) {
                                    continue;
                                }
                                String[] pairs = coordinates.split(" ");
                                if (pairs.length > 1) {
                                    for (String pair : pairs) {
                                        if (routeMapView.n0) {
                                            break;
                                        }
                                        String[] values = pair.split(",");
                                        if (values.length > 1) {
                                            // Each pair holds longitude first, then latitude:
                                            // "10.5,20.25" gives latitude 20.25 and longitude
                                            // 10.5. Pairs with fewer than two values are skipped.
                                            double latitude = Double.valueOf(values[1]);
                                            double longitude = Double.valueOf(values[0]);
                                            GeoPoint geoPoint = new GeoPoint(latitude, longitude);
                                            segmentPoints.add(geoPoint);
                                            points.add(geoPoint);
                                        }
                                    }
                                }
                                segments.add(new RouteSegmentItem(segmentPoints));
                            }
                            return null;
                        } catch (IOException e) {
                        }
                    } else {
                        segments.add(new RouteSegmentItem(points));
                    }
                }
                // Always returns null. Case 11 of onPostExecute works only from the state of the
                // fragment and the map view.
                return null;
            }
            case 12: {
                Cursor cursor = (Cursor) this.param;
                ArrayList coordinates = new ArrayList<>();
                ArrayList annotations = new ArrayList<>(200);
                SkobblerBrowserFragment skobblerBrowserFragment = (SkobblerBrowserFragment) this.target;
                // Type 12. Same two-phase build as buildMapAnnotations, for
                // SkobblerBrowserFragment, with its unselectedColor used for the numbered
                // annotations.
                for (SKAnnotation annotation : ((SKMapSurfaceViewIMap) skobblerBrowserFragment.map).getAllAnnotations()) {
                    if (ViewUtils.isFragmentGone(skobblerBrowserFragment)) {
                        return null;
                    }
                    if (annotation instanceof MapData) {
                        MapData mapData = (MapData) annotation;
                        if (!mapData.numbered) {
                            continue;
                        }
                        mapData.pendingRemoval = true;
                        annotations.add(mapData);
                    }
                }
                if (!ViewUtils.isFragmentGone(skobblerBrowserFragment)) {
                    GeoRegion mapDef = ((SKMapSurfaceViewIMap) skobblerBrowserFragment.map).getMapDef();
                    AppSettings.rewind(cursor);
                    while (cursor != null && cursor.moveToNext() && !ViewUtils.isFragmentGone(skobblerBrowserFragment)) {
                        double latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                        double longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                        if (!CheckInUrlResolver.isValidCoordinate(latitude, longitude)) {
                            continue;
                        }
                        if (mapDef == null || mapDef.contains(latitude, longitude)) {
                            coordinates.add(new SKCoordinate(latitude, longitude));
                        }
                        if (CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1) {
                            continue;
                        }
                        int position = cursor.getPosition() + 1;
                        int id = CursorValues.getInt("_id", cursor);
                        int markerColor = skobblerBrowserFragment.unselectedColor;
                        String label = "" + position;
                        skobblerBrowserFragment.getContext();
                        HashMap fontCache = FontCache.cache;
                        MapData mapData = StringUtils.createNumberAnnotation(id, latitude, longitude, markerColor, label, false, Typeface.DEFAULT, skobblerBrowserFragment.getContext());
                        mapData.numbered = true;
                        mapData.number = position;
                        annotations.remove(mapData);
                        annotations.add(mapData);
                    }
                    return new AnnotationSet(annotations, coordinates);
                }
                return null;
            }
            case 13:
                // Type 13. Loads the trip with the flag set to false; type 4 passes true.
                return MapPoint.load(false, AppSettings.getInstance((Context) this.param));
            case 14:
                return TextRow.load(((NamedItem) this.param).id, ((MorePanelHelpFragment) this.target).getDatabase());
            case 15: {
                GeneralInfoFragment generalInfoFragment = (GeneralInfoFragment) this.target;
                AppSettings db = AppSettings.getInstance(generalInfoFragment.getContext());
                CityRow cityRow = (CityRow) this.param;
                // Type 15. Children are looked up by the city id given as text. Their routes are
                // filled in before the count decides how the info screen opens.
                ArrayList children = CityQueries.findChildren("" + cityRow.id, db);
                RouteFiller.fill(children, db);
                DialogResult dialogResult;
                // No children gives kind 1 with the city's own text and title. Exactly one child
                // gives kind 2 with that child's text, looked up through the fragment's database.
                // Several children give kind 3 with no text, and onPostExecute opens an article
                // list for them.
                if (StringUtils.isEmptyList(children)) {
                    TextRow textRow = TextRow.find(cityRow.id, db);
                    String html = textRow != null ? textRow.text : null;
                    if (textRow != null) {
                        cityRow.title = textRow.title;
                    }
                    dialogResult = new DialogResult();
                    dialogResult.kind = 1;
                    dialogResult.html = html;
                } else if (children.size() == 1) {
                    CityRow child = (CityRow) children.get(0);
                    TextRow textRow = TextRow.find(child.id, generalInfoFragment.getDatabase());
                    String html = textRow != null ? textRow.text : null;
                    if (textRow != null) {
                        child.title = textRow.title;
                    }
                    dialogResult = new DialogResult();
                    dialogResult.kind = 2;
                    dialogResult.html = html;
                    dialogResult.city = child;
                } else {
                    dialogResult = new DialogResult();
                    dialogResult.kind = 3;
                }
                return dialogResult;
            }
            case 16: {
                DocumentFragment documentFragment = (DocumentFragment) this.target;
                Context context = documentFragment.getContext();
                Bundle arguments = documentFragment.getArguments();
                // Type 16. The segment id and type come from the fragment's arguments and the
                // voyage id from settings.
                ApiResponse response = TravelApi.getVoyageSegmentVcc(context, DownloadSettings.getVoyageId(AppSettings.getInstance(context)), arguments.getInt("segmentId"),
                        arguments.getString("segmentType"));
                // A failed response gives null. A successful body is parsed as JSON, and a body
                // that is not valid JSON throws the declared JSONException.
                return ApiResponse.isSuccess(response) ? new org.json.JSONObject((String) response.body) : null;
            }
            case 17: {
                LoadResult loadResult = (LoadResult) this.param;
                ItineraryLoadActivity itineraryLoadActivity = (ItineraryLoadActivity) this.target;
                AppSettings db = itineraryLoadActivity.getDb();
                boolean success = false;
                try {
                    int shareId = loadResult.shareId;
                    String slug = loadResult.slug;
                    MapPoint trip = MapPoint.forShareId(shareId, db);
                    // Type 17. The loaded trip is forced to number 1 and state 1, marked loaded
                    // and synced, and given the title, dates, share id and owner from the load
                    // result.
                    trip.number = 1;
                    trip.state = 1;
                    trip.name = loadResult.title;
                    trip.startDate = DateFormats.parseOffset(loadResult.startDate);
                    trip.endDate = DateFormats.parseOffset(loadResult.endDate);
                    trip.isLoaded = true;
                    trip.isSynced = true;
                    trip.shareId = loadResult.shareId;
                    trip.ownerId = loadResult.ownerId;
                    // The trip URL is set only for a non-empty slug, for example base URL plus
                    // "/trip/abc". Otherwise the trip keeps whatever url it already had.
                    if (slug != null && slug.length() > 0) {
                        trip.url = ServerUrls.baseUrl + "/trip/" + slug;
                    }
                    try {
                        // Removes the selected guide's trips first, then every visit whose trip no
                        // longer exists. The second delete depends on the first, since it catches
                        // the visits the first one left without a trip.
                        db.delete("ztrip", " zguide = (  select zidmtrip  from zguide  where  zisselected=1  limit 1  )", null);
                        db.delete("zvisit", " zvisit.z_pk in (   select zvisit.z_pk  from zvisit  left join ztrip on ztrip.z_pk=zvisit.ztrip  where ztrip.z_pk is null )", null);
                    } catch (Throwable e) {
                    }
                    // Clears the cached trip so that later readers load the one about to be saved
                    // rather than a trip that was just deleted.
                    MapPoint.cached = null;
                    if (!itineraryLoadActivity.isFinishing()) {
                        MapPoint.save(trip, false, true, db);
                        int size = loadResult.visits.length();
                        int tripPk = MapPoint.findPk(trip.shareId, db);
                        if (!itineraryLoadActivity.isFinishing()) {
                            // All visits go in one transaction. It is marked successful only if
                            // the activity is still not finishing after the loop; otherwise
                            // endTransaction rolls the inserts back.
                            db.beginTransaction();
                            try {
                            for (int i = 0; i < size && !itineraryLoadActivity.isFinishing(); i++) {
                                org.json.JSONObject visit = loadResult.visits.optJSONObject(i);
                                // Missing poi and user POI ids default to -1 and a missing day
                                // number to 1. The local id is looked up from the user POI id.
                                VisitWriter.insert(StringUtils.optInt(-1, "poi_id", visit), StringUtils.optInt(-1, "user_poi_id", visit),
                                        RouteRow.findLocalId(StringUtils.optInt(-1, "user_poi_id", visit), db), StringUtils.optInt(1, "day_number", visit),
                                        visit.optInt("period_type_id"), visit.optInt("order_in_period"), tripPk, db);
                            }
                            if (!itineraryLoadActivity.isFinishing()) {
                                db.setTransactionSuccessful();
                            }
                            } finally {
                                db.endTransaction();
                            }
                        }
                    }
                    // success is true whenever nothing threw, even if the activity began finishing
                    // and the trip or its visits were therefore not written.
                    success = true;
                } catch (Exception e) {
                }
                return success;
            }
            case 18: {
                Bundle bundle = (Bundle) this.param;
                // Type 18. The region name is the lowercased IATA code plus "_airport", so "CDG"
                // gives "cdg_airport" and a missing code gives "_airport".
                String regionName = StringUtils.orDefault(bundle.getString("iata"), "").toLowerCase() + "_airport";
                Context context = ((AirportHolder) this.target).context;
                AppSettings db = AppSettings.getInstance(context);
                GeoRegion airportRegion;
                // A missing row or a failed query gives a null region. AirportInfo is still
                // returned, possibly holding only the gate marker or nothing.
                try (Cursor cursor = GeoRegion.queryByName(regionName, db)) {
                    airportRegion = cursor != null && cursor.moveToFirst() ? GeoRegion.fromCursor(cursor) : null;
                } catch (Exception e) {
                    airportRegion = null;
                }
                AppSettings gateDb = AppSettings.getInstance(context);
                String gate = bundle.getString("gate");
                // A gate marker is built only when a gate is given, from the gate, IATA code,
                // terminal and arrival flag in the bundle.
                PlaceMarker gateMarker = StringUtils.isEmpty(gate) ? null : PlaceMarker.createGate(gate, bundle.getString("iata"), bundle.getString("terminal"), bundle.getBoolean("is_arrival"), gateDb);
                return new AirportInfo(airportRegion, gateMarker);
            }
            case 19:
                // Type 19. Always returns TRUE once the data is cleared. Case 19 of onPostExecute
                // then unsubscribes messaging and finishes the handler.
                LocaleUtils.clearData((Context) this.param);
                return Boolean.TRUE;
            case 20: {
                Context context = (Context) this.param;
                // Type 20. The target is the wanted Locale and only its language is applied. The
                // returned Locale is what LocaleUtils reports afterwards.
                LocaleUtils.getInstance(context).setLanguage(context, ((Locale) this.target).getLanguage());
                return LocaleUtils.getLocale(context);
            }
            case 21:
                return hasPlacesNear();
            case 22: {
                FavoriteRow favoriteRow = (FavoriteRow) this.param;
                // Type 22. Writes the inverse of the row's current favorite flag.
                boolean favorite = !favoriteRow.isFavorite;
                SubjectWriter.setFavorite(favoriteRow.id, ((HostHolder) this.target).fragment.getDb(), favorite);
                return null;
            }
            case 23:
                return buildPolylineMarkers();
            case 24:
                return buildMarkerList();
            case 25:
                return buildAnnotationList();
            case 26:
                return buildMapAnnotations();
            case 27:
                return TextRow.load(((NamedItem) this.param).id, ((CheckInFragment) this.target).getDb());
            default: {
                // Types outside 0 to 27. The wrapper's action receives the wrapper's own context
                // and this task's param.
                ActionWrapper actionWrapper = (ActionWrapper) this.target;
                Context context = actionWrapper.context;
                return actionWrapper.action.perform(context, this.param);
            }
        }
    }

    /**
     * Result branches use the same type values as doInBackground. Each casts its argument to what
     * that branch returned, and most check that the target is still present before touching any
     * view or map.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0: {
                Boolean cityGuide = (Boolean) result;
                GeoRegion geoRegion = (GeoRegion) this.param;
                MapHolder mapHolder = (MapHolder) this.target;
                if (!ViewUtils.isFragmentGone(mapHolder)) {
                    // 321.868 km is a 200-mile radius around the region's center.
                    DownloadSettings.moveCamera(StringUtils.isTrue(cityGuide), StringUtils.isTrue(cityGuide) ? LocationUtils.boundsAround(geoRegion.getCenter(), 321.868d).toBounds() : geoRegion.getBounds(), -1.0f, (MapLibreIMap) mapHolder.map);
                }
                return;
            }
            case 1: {
                ListFragment listFragment = (ListFragment) this.target;
                if (!ViewUtils.isFragmentGone(listFragment)) {
                    // Type 1. Reloads the list and posts DispatchEvent(2) on the activity's bus,
                    // even when the item had a negative id and nothing was written.
                    listFragment.reload();
                    EventBus.of(listFragment.getActivity()).post(new DispatchEvent(2));
                }
                return;
            }
            case 2: {
                Boolean visible = (Boolean) result;
                // Type 2. A null or FALSE result leaves the view as it was. The view is only ever
                // made visible here, never hidden.
                if (visible != null && !ViewUtils.isFragmentGone((TransportHost) this.target) && visible) {
                    ((View) this.param).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 3: {
                ItemSource itemSource = (ItemSource) this.target;
                // Type 3. The observer is notified before the flags change and without an
                // attachment check, so it also receives null results. lastParam records which
                // param produced the current data.
                itemSource.observer.onChanged(result);
                itemSource.isLoaded = true;
                itemSource.lastParam = this.param;
                itemSource.isDone = true;
                return;
            }
            case 4: {
                UpdateManager updateManager = (UpdateManager) this.target;
                if (!ViewUtils.isFragmentGone(updateManager)) {
                    // Type 4. Refreshes after a rename, including when nothing was saved.
                    UpdateManager.refresh(updateManager);
                }
                return;
            }
            case 5: {
                ApiResponse apiResponse = (ApiResponse) result;
                ImageHolder imageHolder = (ImageHolder) this.target;
                ResultCallback resultCallback = imageHolder.callback;
                ImageLoader imageLoader = imageHolder.loader;
                // Type 5. The view's tag must still equal param. Otherwise the view now shows
                // another image and this URL is dropped, with no callback and no failure call.
                if (((ImageViewWithCallBack) ((ImageTarget) resultCallback.target).view).getTag().equals((String) this.param)) {
                    if (ApiResponse.isSuccess(apiResponse)) {
                        ((ImageTarget) resultCallback.target).setImageCallback(imageLoader);
                        String imageKey = imageHolder.imageKey;
                        String url = (String) apiResponse.body;
                        ImageViewWithCallBack imageView = (ImageViewWithCallBack) ((ImageTarget) resultCallback.target).view;
                        if (imageView != null) {
                            // The image is fetched into the app's image directory under imageKey
                            // with normal priority. Nothing loads if the target view is gone.
                            PictureLoader.load(imageKey, url, AppStorage.get(imageView.getContext()).imageDir, Priority.NORMAL, imageView);
                        }
                    } else {
                        imageLoader.onLoadFailed();
                    }
                }
                return;
            }
            case 6: {
                FileOpenResult uploadResult = (FileOpenResult) result;
                LifecycleScreen owner = (LifecycleScreen) this.param;
                if (!ViewUtils.isOwnerGone(owner)) {
                    // Type 6. Hides the progress that onPreExecute showed for this owner, then
                    // hands the file result to the download click handler.
                    UiHelper.hideProgress(owner);
                    AppUtils.handleDownloadClick((DownloadItem) this.target, uploadResult, owner);
                }
                return;
            }
            case 7: {
                SyncResult syncResult = (SyncResult) result;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.param;
                PeriodicTripSyncWorker worker = (PeriodicTripSyncWorker) this.target;
                // set is called exactly once on every path. A stopped worker or a missing sync
                // result still completes with ListenableWorker.Result.success().
                if (worker.isRunning() && syncResult != null) {
                    Context context = worker.appContext;
                    ListenableWorker.Result workResult = syncResult.result;
                    completer.set(workResult == null ? ListenableWorker.Result.success() : workResult);
                    if (!syncResult.hasTrip) {
                        // Without an active trip the periodic sync work is cancelled through
                        // BaseWorker.cancel, so it stops repeating until it is enqueued again.
                        BaseWorker.cancel(1268940, context, PeriodicTripSyncWorker.class);
                    }
                } else {
                    completer.set(ListenableWorker.Result.success());
                }
                return;
            }
            case 8: {
                SyncResult syncResult = (SyncResult) result;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.param;
                if (((TravelWorker) this.target).isRunning() && syncResult != null) {
                    ListenableWorker.Result workResult = syncResult.result;
                    // A null sync result is delivered as ListenableWorker.Result.success(), and set is
                    // called exactly once on every path.
                    if ((workResult == null ? ListenableWorker.Result.success() : workResult).equals(ListenableWorker.Result.retry())) {
                        ListenableWorker.Result finalResult = syncResult.result;
                        completer.set(finalResult == null ? ListenableWorker.Result.success() : finalResult);
                    } else {
                        ListenableWorker.Result finalResult = syncResult.result;
                        completer.set(finalResult == null ? ListenableWorker.Result.success() : finalResult);
                    }
                } else {
                    completer.set(ListenableWorker.Result.success());
                }
                return;
            }
            case 9: {
                Context context = (Context) this.param;
                // Type 9. The notification's tap and its "Rate it" action both use the same
                // PendingIntent, which opens UserReviewActivity with the mode, id and title extras
                // set here.
                if (StringUtils.orFalse((Boolean) result)) {
                    int requestCode = UserReviewBroadcastReceiver.REQUEST_CODE;
                    String title = context.getString(R.string.app_icon_name);
                    String message = context.getString(R.string.We_want_to_hear_about_your_day___Please_rate_and_review_today_s_activities__);
                    Intent intent = new Intent(context, UserReviewActivity.class);
                    intent.putExtra("KEY_MODE", 11256);
                    intent.putExtra("BCD_N_1", 124);
                    intent.putExtra("NOTIFICATION_ID", 124);
                    intent.putExtra("title_key", title);
                    PendingIntent pendingIntent = StringUtils.createPendingIntent(0, context, intent);
                    NotificationManager notificationManager = StringUtils.createNotificationChannel(context.getString(R.string.Event), "ALERT_CHANNEL_1", false, context);
                    NotificationBuilder notificationBuilder = StringUtils.buildNotification(title, message, message, "ALERT_CHANNEL_1", pendingIntent, context);
                    notificationBuilder.addAction(R.drawable.rating_notification, context.getString(R.string.Rate_it__), pendingIntent);
                    notificationManager.notify(UserReviewWorker.NOTIFICATION_ID, notificationBuilder.build());
                }
                // Runs whatever the review check returned: the review worker is queued again as
                // unique work with REPLACE, so an earlier pending run is superseded, and it gets
                // the voyage id from the target intent (-1 when absent).
                int voyageId = ((Intent) this.target).getIntExtra("VOYAGE_ID", -1);
                InputDataBuilder inputDataBuilder = new InputDataBuilder(0);
                inputDataBuilder.values.put("VOYAGE_ID", Integer.valueOf(voyageId));
                BaseWorker.enqueueUnique(2003, true, "", UserReviewWorker.class, inputDataBuilder, ExistingWorkPolicy.REPLACE, context);
                return;
            }
            case 10: {
                MarkerSet markerSet = (MarkerSet) result;
                GoogleBrowserFragment googleBrowserFragment = (GoogleBrowserFragment) this.target;
                if (!ViewUtils.isFragmentGone(googleBrowserFragment) && markerSet != null) {
                    PolylineOptions polylineOptions = markerSet.polyline;
                    if (!ViewUtils.isFragmentGone(googleBrowserFragment)) {
                        ArrayList markerOptionsList = markerSet.markers;
                        // Type 10. Old markers are removed from the map and the list is cleared
                        // before new ones are added. firstLoad is passed to addMarkers and then
                        // turned off, so only the first result after it was set gets that
                        // treatment.
                        if (googleBrowserFragment.map != null) {
                            ArrayList currentMarkers = googleBrowserFragment.markers;
                            if (currentMarkers != null) {
                                Iterator it = currentMarkers.iterator();
                                while (it.hasNext()) {
                                    ((Marker) it.next()).remove();
                                }
                                googleBrowserFragment.markers.clear();
                            }
                            googleBrowserFragment.markers = CameraUtils.addMarkers(markerOptionsList, googleBrowserFragment.firstLoad, 200, (GoogleMtripMap) googleBrowserFragment.map);
                            googleBrowserFragment.firstLoad = false;
                            Polyline polyline = googleBrowserFragment.routeLine;
                            if (polyline != null) {
                                polyline.remove();
                            }
                            // A line needs at least two points. With fewer, the old polyline is
                            // still removed, and neither markerOptions nor routeLine is updated.
                            if (polylineOptions.getPoints().size() > 1) {
                                googleBrowserFragment.markerOptions = markerOptionsList;
                                googleBrowserFragment.routeLine = ((GoogleMtripMap) googleBrowserFragment.map).googleMap.addPolyline(polylineOptions);
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                MapsforgeBrowserFragment mapsforgeBrowserFragment = (MapsforgeBrowserFragment) this.target;
                if (mapsforgeBrowserFragment.map != null && !ViewUtils.isFragmentGone(mapsforgeBrowserFragment)) {
                    // Type 11. mapReady is handled once: the first result zooms to the map
                    // definition if the view has not been positioned yet and then refreshes. Every
                    // later result only calls the overlay controller's o().
                    if (mapsforgeBrowserFragment.mapReady) {
                        mapsforgeBrowserFragment.mapReady = false;
                        if (!((RouteMapView) mapsforgeBrowserFragment.map).isPositioned()) {
                            region.GeoRegion mapDef = ((RouteMapView) mapsforgeBrowserFragment.map).getMapDef();
                            if (mapDef != null) {
                                MapController mapController = mapsforgeBrowserFragment.map;
                                if (mapController != null) {
                                    ((BaseRouteMap) mapController).zoomTo(mapDef);
                                }
                            }
                        }
                        ((RouteMapView) mapsforgeBrowserFragment.map).refresh();
                    } else {
                        ((RouteMapView) mapsforgeBrowserFragment.map).getOverlayController().o();
                    }
                }
                return;
            }
            case 12: {
                AnnotationSet annotationSet = (AnnotationSet) result;
                SkobblerBrowserFragment skobblerBrowserFragment = (SkobblerBrowserFragment) this.target;
                if (!ViewUtils.isFragmentGone(skobblerBrowserFragment)) {
                    Object mapController = skobblerBrowserFragment.map;
                    // Type 12. The annotation set is applied on the map's own event queue through
                    // MapThreadTask type 28, not on the calling thread.
                    if (mapController != null && annotationSet != null) {
                        ((SKMapSurfaceViewIMap) mapController).queueEvent(new MapThreadTask(this, annotationSet, 28));
                    }
                }
                return;
            }
            case 13:
                ((TripStore) this.target).onTripLoaded((MapPoint) result);
                return;
            case 14: {
                TextRow textRow = (TextRow) result;
                NamedItem namedItem = (NamedItem) this.param;
                Fragment fragment = (MorePanelHelpFragment) this.target;
                if (!ViewUtils.isFragmentGone(fragment)) {
                    // Types 14 and 27. The title falls back to the item's own title when no text
                    // row was found or the row has a null title.
                    String html = textRow == null ? null : textRow.text;
                    String title = textRow == null ? namedItem.title : textRow.title;
                    if (title == null) {
                        title = namedItem.title;
                    }
                    NotificationHelper.trackHelpScreen(fragment.getContext(), namedItem.id, title);
                    HttpClient.showHtml(title, html, "file://" + AppStorage.get(fragment.getContext()).getBaseDir(), true, fragment.getChildFragmentManager());
                }
                return;
            }
            case 15: {
                DialogResult dialogResult = (DialogResult) result;
                CityRow cityRow = (CityRow) this.param;
                GeneralInfoFragment generalInfoFragment = (GeneralInfoFragment) this.target;
                if (!ViewUtils.isFragmentGone(generalInfoFragment) && dialogResult != null) {
                    // Type 15. A null result or a detached fragment shows nothing. The kinds match
                    // the three cases doInBackground chose for no, one or several child entries.
                    int kind = dialogResult.kind;
                    if (kind == 1) {
                        String title = cityRow.title;
                        int id = cityRow.id;
                        NotificationHelper.trackInfoScreen(generalInfoFragment.getContext(), id, title);
                        HttpClient.showHtml(cityRow.title, StringUtils.orDefault(dialogResult.html, ""), "file://" + AppStorage.get(generalInfoFragment.getContext()).getBaseDir(), true, generalInfoFragment.getSafeFragmentManager());
                    } else if (kind == 2) {
                        // Kind 2 shows the single child's text. It is tracked with the child's id,
                        // or -1 when no child is set.
                        String title = dialogResult.getTitle();
                        Category category = dialogResult.city;
                        int id = category != null ? category.id : -1;
                        NotificationHelper.trackInfoScreen(generalInfoFragment.getContext(), id, title);
                        HttpClient.showHtml(dialogResult.getTitle(), StringUtils.orDefault(dialogResult.html, ""), "file://" + AppStorage.get(generalInfoFragment.getContext()).getBaseDir(), true, generalInfoFragment.getSafeFragmentManager());
                    } else {
                        String title = cityRow.title;
                        int id = cityRow.id;
                        NotificationHelper.trackInfoScreen(generalInfoFragment.getContext(), id, title);
                        String articleTitle = cityRow.title;
                        StringBuilder builder = new StringBuilder();
                        // Kind 3 opens the article list for the city. The id is formatted by
                        // IdFormatter into the "facebook-session" extra, and the city title goes
                        // into "title_key".
                        String articlePath = IdFormatter.format(cityRow.id, "", builder);
                        FragmentActivity activity = generalInfoFragment.getActivity();
                        int requestCode = GuideTreeArticleListActivity.REQUEST_CODE;
                        Intent intent = new Intent(activity, GuideTreeArticleListActivity.class);
                        intent.putExtra("title_key", articleTitle);
                        intent.putExtra("facebook-session", articlePath);
                        IntentHelper.start(activity, intent, false);
                    }
                }
                return;
            }
            case 16: {
                org.json.JSONObject document = (org.json.JSONObject) result;
                DocumentFragment documentFragment = (DocumentFragment) this.target;
                if (!ViewUtils.isFragmentGone(documentFragment)) {
                    // Type 16. Progress is hidden only if the fragment is still present. The image
                    // shown is the front one when param equals "front_image" ignoring case, and
                    // the back one for any other value.
                    UiHelper.hideProgress(documentFragment.getActivity());
                    if (document != null) {
                        TripDocumentActivity.loadImage("front_image".equalsIgnoreCase((String) this.param) ? document.optString("front_image") : document.optString("back_image"), documentFragment.imageCallback);
                    }
                }
                return;
            }
            case 17: {
                Boolean loaded = (Boolean) result;
                ItineraryLoadActivity itineraryLoadActivity = (ItineraryLoadActivity) this.target;
                if (!ViewUtils.isActivityGone(itineraryLoadActivity) && loaded != null) {
                    UiHelper.hideProgress(itineraryLoadActivity);
                    // Type 17. Re-enables the grid disabled in onPreExecute. Only a successful
                    // load logs the itinerary event and finishes the activity with a positive
                    // result; on failure the user stays on the screen.
                    itineraryLoadActivity.gridView.setEnabled(true);
                    if (loaded) {
                        EventBuilder eventBuilder = new EventBuilder(0);
                        eventBuilder.put("item_category", "itinerary");
                        eventBuilder.put("action", "load");
                        Bundle eventBundle = eventBuilder.bundle;
                        NotificationHelper.trackEvent(itineraryLoadActivity.getApplicationContext(), eventBundle);
                        IntentHelper.finishWithResult(itineraryLoadActivity, true);
                    }
                }
                return;
            }
            case 18:
                ((AirportHolder) this.target).onResult((AirportInfo) result);
                return;
            case 19: {
                int userId = UserSession.getUserId((Context) this.param);
                // Type 19. Unsubscribes from the messaging topic named by the user id read from
                // the context, then finishes the handler without waiting for the unsubscribe to
                // complete.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("" + userId).addOnCompleteListener(new CompleteListener(2));
                ((TaskHandler) this.target).finish();
                return;
            }
            case 20: {
                Locale locale = (Locale) result;
                if (locale != null) {
                    try {
                        // Type 20. The new locale is applied to the application context. Any
                        // failure is ignored, and a null result applies nothing.
                        ViewUtils.applyLocale(locale, ((Context) this.param).getApplicationContext());
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 21: {
                Boolean hasPlaces = (Boolean) result;
                GuideActivityFragment guideActivityFragment = (GuideActivityFragment) this.target;
                if (!ViewUtils.isFragmentGone(guideActivityFragment)) {
                    // Type 21. An existing nearby dialog is dismissed before a new one is shown,
                    // so at most one exists. The location travels in the arguments under
                    // LOCATION_KEY.
                    if (StringUtils.isTrue(hasPlaces)) {
                        Location location = (Location) this.param;
                        FragmentManager fragmentManager = guideActivityFragment.getSafeFragmentManager();
                        BaseDialogFragment.dismissExisting(fragmentManager, NearbyDialogFragment.class.getName());
                        NearbyDialogFragment nearbyDialogFragment = new NearbyDialogFragment();
                        nearbyDialogFragment.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("LOCATION_KEY", location);
                        nearbyDialogFragment.setArguments(bundle);
                        nearbyDialogFragment.show(fragmentManager, NearbyDialogFragment.class.getName());
                    } else {
                        toast.ToastHelper.showToast(R.string.There_are_no_places_around_your_current_location__, guideActivityFragment.getActivity(), 0);
                    }
                    // The loading indicator is hidden on both outcomes, but only while the
                    // fragment is still present.
                    guideActivityFragment.loadingIndicator.hide();
                }
                return;
            }
            case 22: {
                Fragment fragment = ((HostHolder) this.target).fragment;
                if (!ViewUtils.isFragmentGone(fragment)) {
                    // Type 22. Sends Event(1) on the activity's favorite bus once the flag has
                    // been written.
                    FavoriteBus.of(fragment.getActivity()).send(new Event(1));
                }
                return;
            }
            case 23: {
                MarkerSet markerSet = (MarkerSet) result;
                GoogleMapFragment googleMapFragment = (GoogleMapFragment) this.target;
                if (!ViewUtils.isFragmentGone(googleMapFragment) && markerSet != null) {
                    PolylineOptions polylineOptions = markerSet.polyline;
                    if (!ViewUtils.isFragmentGone(googleMapFragment) && googleMapFragment.map != null) {
                        // Type 23. The selection is cleared before markers are replaced, so no
                        // selection points at a removed marker. Unlike type 10, addMarkers always
                        // gets false here.
                        googleMapFragment.clearSelection();
                        googleMapFragment.selectedMarker = null;
                        ArrayList currentMarkers = googleMapFragment.markers;
                        if (currentMarkers != null) {
                            Iterator it = currentMarkers.iterator();
                            while (it.hasNext()) {
                                ((Marker) it.next()).remove();
                            }
                            googleMapFragment.markers.clear();
                        }
                        googleMapFragment.markers = CameraUtils.addMarkers(markerSet.markers, false, 200, (GoogleMtripMap) googleMapFragment.map);
                        Polyline polyline = googleMapFragment.routeLine;
                        if (polyline != null) {
                            polyline.remove();
                        }
                        // A line needs at least two points. With fewer, the old polyline is
                        // removed and nothing replaces it.
                        if (polylineOptions.getPoints().size() > 1) {
                            googleMapFragment.routeLine = ((GoogleMtripMap) googleMapFragment.map).googleMap.addPolyline(polylineOptions);
                        }
                    }
                }
                return;
            }
            case 24: {
                ArrayList markerOptionsList = (ArrayList) result;
                GoogleMapFragment googleMapFragment = (GoogleMapFragment) this.target;
                if (!ViewUtils.isFragmentGone(googleMapFragment) && markerOptionsList != null && !ViewUtils.isFragmentGone(googleMapFragment) && googleMapFragment.map != null) {
                    // Type 24. Each MarkerOptions is wrapped for the cluster manager. Items are
                    // added to those already clustered; none are removed here.
                    ArrayList wrappers = new ArrayList<>();
                    Iterator it = markerOptionsList.iterator();
                    while (it.hasNext()) {
                        wrappers.add(new MarkerWrapper((MarkerOptions) it.next()));
                    }
                    googleMapFragment.clusterManager.addItems(wrappers);
                }
                return;
            }
            case 25: {
                ArrayList annotations = (ArrayList) result;
                SkobblerMapFragment skobblerMapFragment = (SkobblerMapFragment) this.target;
                if (!ViewUtils.isFragmentGone(skobblerMapFragment)) {
                    Object mapController = skobblerMapFragment.map;
                    if (mapController != null) {
                        ((SKMapSurfaceViewIMap) mapController).queueEvent(new TaskRunnable(this, annotations, 12));
                        if (skobblerMapFragment.lifecycleWatcher == null) {
                            skobblerMapFragment.lifecycleWatcher = new androidx.camera.core.impl.e_2(new SkobblerMapListener(skobblerMapFragment, 1), skobblerMapFragment.getActivity());
                        }
                    }
                }
                return;
            }
            case 26: {
                AnnotationSet annotationSet = (AnnotationSet) result;
                SkobblerMapFragment skobblerMapFragment = (SkobblerMapFragment) this.target;
                if (!ViewUtils.isFragmentGone(skobblerMapFragment)) {
                    Object mapController = skobblerMapFragment.map;
                    if (mapController != null) {
                        ((SKMapSurfaceViewIMap) mapController).queueEvent(new TaskRunnable(skobblerMapFragment, annotationSet, 10));
                        skobblerMapFragment.refreshAnnotations();
                    }
                }
                return;
            }
            case 27: {
                TextRow textRow = (TextRow) result;
                NamedItem namedItem = (NamedItem) this.param;
                Fragment fragment = (CheckInFragment) this.target;
                if (!ViewUtils.isFragmentGone(fragment)) {
                    String html = textRow == null ? null : textRow.text;
                    String title = textRow == null ? namedItem.title : textRow.title;
                    if (title == null) {
                        title = namedItem.title;
                    }
                    NotificationHelper.trackHelpScreen(fragment.getContext(), namedItem.id, title);
                    // Type 27. Same display as type 14, except that newlines become "<br/>" when
                    // the fragment's arguments set auto_repl_bl and there is text.
                    HttpClient.showHtml(title, (html != null && ViewUtils.getBoolean(fragment.getArguments(), "auto_repl_bl")) ? html.replace("\n", "<br/>") : html, "file://" + AppStorage.get(fragment.getContext()).getBaseDir(), true, fragment.getChildFragmentManager());
                }
                return;
            }
            default:
                ((ActionWrapper) this.target).onResult(result);
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.type) {
            case 6:
                UiHelper.showProgressFor(56500, (LifecycleScreen) this.param);
                return;
            case 16:
                UiHelper.showProgress(56500, ((DocumentFragment) this.target).getActivity());
                return;
            case 17: {
                ItineraryLoadActivity itineraryLoadActivity = (ItineraryLoadActivity) this.target;
                // Type 17. The grid stays disabled until case 17 of onPostExecute runs with a
                // non-null result on a live activity.
                itineraryLoadActivity.gridView.setEnabled(false);
                UiHelper.showProgress(56500, itineraryLoadActivity);
                return;
            }
            default:
                return;
        }
    }
}
