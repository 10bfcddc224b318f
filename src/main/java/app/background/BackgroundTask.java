/*
 * Each instance runs one job, chosen by the integer kind, for the object that started it (owner)
 * with one input (argument). Every lifecycle override switches on kind and casts owner and
 * argument to the types that job expects. onPreExecute prepares views or shows progress.
 * doInBackground runs the queries, file reads, image decoding and marker building and returns one
 * result object, which onPostExecute casts back and applies to the owner. Only kind 26 reports
 * partial results: loadBrowserList publishes numbered steps, and onProgressUpdate turns each step
 * into view setup on the browser list.
 */
package app.background;

import account.Account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import browse.BrowserClickListener;
import browse.BrowserListFragment;

import browseadapter.BrowserAdapter;

import browsemode.BrowseMode;

import cards.CardStyler;

import categories.CategoryListFragment;

import categorymodel.CategoryItem;

import chat.ChatCompleteListener;
import chat.ChatFragment;

import chatmodel.ChatMessage;

import checks.AppChecks;

import app.transport.AmenityDetailClickListener;

import cluster.ClusterMarker;

import clustering.ClusterState;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.velbevik.map.SKMapSurfaceViewIMap;
import com.velbevik.map.google.GoogleMtripMap;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.browse.list.pass_tour.GuideBrowserListPassTourActivity;
import com.velbevik.view.browse.list.skipline.GuideBrowserSkipListFragment;
import com.velbevik.view.component.list.StickyListHeadersRecyclerGridView;
import com.velbevik.view.email.ForwardEmailView;
import com.velbevik.view.journal.GuideTripJournalActivity;
import com.velbevik.view.journal.GuideTripJournalTravelActivity;
import com.velbevik.view.journal.main.JournalMainFragment;
import com.velbevik.view.map.locate.LocateMapActivity;
import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.segment.TripCreateFragment;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKPolyline;
import com.tripmasters.guides.R;

import compat.ContextColors;

import concurrency.BackgroundExecutor;

import core.AppStorage;
import core.ViewUtils;

import pageritems.PoiItem;

import coupons.CouponTask;

import data.AppSettings;
import data.QueryBuilder;

import decorations.HeaderDecoration;

import dialogs.NoResultDialog;

import dispatch.DispatchRunnable;

import documents.DocumentList;
import documents.DocumentsView;

import download.DocumentState;

import entity.DocumentRow;

import eventmodel.ListEvent;

import events.EventBus;

import failures.LoggingFailureListener;

import favorites.FavoritesBrowserFragment;

import format.TextFormat;

import geo.GeoPoint;

import guideinfo.GuideInfoListener;

import guidemodel.GuideInfo;

import images.PictureLoader;

import io.PhotoEntryFragment;

import ui.map.MapGoogleFragment;
import ui.map.MapSkFragment;

import itinerarylist.ItineraryListLoader;

import itineraryrow.ItineraryRow;

import itineraryview.ItineraryViewHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import journal.JournalEntry;

import kml.Placemark;

import launch.Launcher;

import locate.LocateResult;

import mapapi.TripMap;

import mapdata.GoogleMapData;
import mapdata.SkobblerMapData;

import mapdef.MapDef;

import mapdefstore.MapDefQueries;

import mapitems.MapItem;

import mapui.MapHost;

import markers.BitmapConverter;
import markers.CameraUtils;
import markers.MarkerGroup;

import model.AccountQueries;
import model.CategoryQueries;
import model.DocumentFile;
import model.DocumentItem;
import model.MapData;
import model.MapPoint;
import model.PhotoImporter;
import model.PoiRules;
import model.RouteRow;
import model.SubjectInfo;
import model.SubjectUsage;
import model.TravelStore;
import model.TripQueries;

import navstate.NavigationState;

import poiedit.PoiEditFragment;

import progress.ProgressDialogs;

import queued.QueuedRunnable;

import render.MarkerFactory;

import reorder.OrderFragment;

import route.RouteToggleFragment;

import screens.Navigation;

import search.SearchTextWatcher;

import services.ServiceListController;

import spacing.SpacingDecoration;

import store.GuideQueries;
import store.ImageFiles;
import store.ItineraryQueries;

import strings.Builders;

import support.KmlParser;
import support.ToggleHolder;

import tagadapter.TagAdapter;

import tagfilter.TagFilterFragment;

import tagmodel.TagItem;

import tasks.SharedPrefs;

import text.TextConcat;

import tipfilters.TipFilterAdapter;

import tips.ThreadItem;

import tracking.LocationTracker;

import tripmap.GoogleTripMapFragment;
import tripmap.MapCallback;
import tripmap.SkobblerTripMapFragment;

import tutorial.Tutorials;

import util.BundleBuilder;
import util.DistanceUtils;
import util.FontCache;
import util.LocaleHelper;
import util.LocationUtils;
import util.NotificationHelper;
import util.StringUtils;

/**
 * Runs one of several background jobs; {@code kind} selects the job, {@code owner} is the screen
 * that started it and {@code argument} its input.
 */
public final class BackgroundTask extends SharedPrefs {
    /**
     * Selects the branch in every override. The two-argument constructor fixes it at 17; otherwise
     * the caller supplies it. In doInBackground and onPostExecute, any value outside 0 to 28 falls
     * to the default branch, which treats owner as a RouteToggleFragment and argument as a
     * MapPoint. So a bad kind fails at a cast, not silently.
     */
    public final int kind;
    /**
     * The object the job works for and reports back to. Each branch casts it to one concrete type:
     * a fragment, activity, adapter, view holder, controller or cluster manager. Its runtime type
     * must match the kind, or the cast throws ClassCastException.
     */
    public final Object owner;
    /**
     * Job input whose type also depends on the kind: a cursor, URI, context, list, tag, row or
     * string. Several branches read it again in onPostExecute with a different role. Kinds 11 and
     * 14 treat it there as a View to reveal, and kind 16 as a ProgressBar to hide. For those kinds
     * it must be the view, and doInBackground ignores it or does not need it.
     */
    public final Object argument;

    /**
     * Shortcut for kind 17. The background step selects the travel whose id is entryId. The post
     * step then opens the journal travel screen from the given activity, unless that activity is
     * invalid or leaving.
     */
    public BackgroundTask(String entryId, TripEntryActivity tripEntryActivity) {
        this.kind = 17;
        this.argument = entryId;
        this.owner = tripEntryActivity;
    }

    /**
     * General constructor. Its parameters come in the order owner, argument, kind, which differs
     * from the order the fields are declared in, so calls must pass the kind last.
     */
    public BackgroundTask(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Builds the itinerary markers and route lines for the Google map. The result holds the
     * markers, the polylines and whether all markers share one position.
     */
    private final Object loadItineraryMap() {
        // owner must be the Google itinerary map fragment and argument the itinerary cursor. The
        // cursor is closed by the try-with-resources below, even when the method returns early
        // inside it.
        MapGoogleFragment fragment = (MapGoogleFragment) owner;
        Cursor cursor = (Cursor) argument;
        // Returns null when the fragment is already gone. onPostExecute case 21 treats a null
        // result as nothing to draw.
        if (ViewUtils.isInvalid(fragment)) {
            return null;
        }
        // positionKeys holds the distinct "latitude_longitude" strings seen so far. It only grows
        // while all markers share one spot, and that is how singleLocation is decided.
        ArrayList positionKeys = new ArrayList<>();
        ArrayList markers = new ArrayList<>();
        ArrayList polylines = new ArrayList<>();
        // The first polyline joins the markers in cursor order. Points are added to it only when
        // no route file exists. It is still appended to polylines when empty, so a run that
        // reaches the end of the loop returns at least one polyline.
        PolylineOptions options = new PolylineOptions();
        options.color(Color.argb(100, 255, 0, 0));
        options.width(5.0f);
        options.visible(true);
        boolean singleLocation = false;
        // Failures still hand back what was collected so far.
        try (Cursor rows = cursor) {
            // Set to true before any work is done. An empty cursor therefore reports a single
            // location, and so does a failure before the first row.
            singleLocation = true;
            Context context = fragment.getContext();
            AppStorage storage = AppStorage.get(context);
            String mapKey = TripQueries.mapKey(AppSettings.get(context));
            data.MapPoint point = fragment.mapPoint;
            // The route file path depends on the point's route id, its item id and the map key.
            // Whether the file exists decides where the lines come from: the KML placemarks in
            // that file, or straight segments between markers.
            String routePath = storage.routeFilePath(point.routeId, point.itemId, mapKey);
            boolean exists = new File(routePath).exists();
            AppSettings.rewind(rows);
            while (rows != null && rows.moveToNext()) {
                // The label is the 1-based row position, so the third row is labelled from 3.
                // Accommodation rows replace it with their ZSYMBOL text, drawn in the icon
                // typeface. Other rows use a null typeface. Both use the same text-size dimension.
                String label = StringUtils.numberLabel(rows.getPosition() + 1, context);
                BitmapDescriptor descriptor;
                if (com.bumptech.glide.CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", rows) == 1) {
                    label = com.bumptech.glide.CursorValues.getString("ZSYMBOL", rows);
                    descriptor = BitmapDescriptorFactory.fromBitmap(MarkerFactory.textMarker(label,
                            FontCache.iconTypeface(context),
                            context.getResources().getDimensionPixelSize(R.dimen.view_marker_cruise_day_text_size_new),
                            context).getBitmap());
                } else {
                    descriptor = BitmapDescriptorFactory.fromBitmap(MarkerFactory.textMarker(label, null,
                            context.getResources().getDimensionPixelSize(R.dimen.view_marker_cruise_day_text_size_new),
                            context).getBitmap());
                }
                // The label also becomes the marker title. CameraUtils.markerFromCursor reads the
                // position from the current row.
                MarkerOptions markerOptions = CameraUtils.markerFromCursor(rows, descriptor).title(label);
                markers.add(markerOptions);
                // Example: positions (1,2), (1,2), (3,4) give the key "1.0_2" once for the first
                // two rows. The third row adds a second key, so the size becomes 2 and
                // singleLocation turns false. After that the check is skipped for every later row.
                if (singleLocation) {
                    StringBuilder builder = new StringBuilder();
                    LatLng position = markerOptions.getPosition();
                    String positionKey = builder.append(position.latitude).append("_")
                            .append(markerOptions.getPosition().longitude).toString();
                    if (!positionKeys.contains(positionKey)) {
                        positionKeys.add(positionKey);
                    }
                    singleLocation = positionKeys.size() <= 1;
                }
                // Marker points feed the fallback line only when there is no route file. With a
                // file, this line stays empty and the KML lines below are used instead.
                if (!exists) {
                    options.add(markerOptions.getPosition());
                }
            }
            polylines.add(options);
            if (exists) {
                try {
                    // Each placemark with a non-empty coordinates string becomes its own polyline.
                    // It gets the same translucent red colour and the same width as the fallback
                    // line.
                    ArrayList placemarks = (ArrayList) KmlParser.parse(StringUtils.openStream(routePath)).placemarks;
                    int size = placemarks.size();
                    for (int i = 0; i < size; i++) {
                        String coordinates = ((Placemark) placemarks.get(i)).coordinates;
                        if (StringUtils.isEmpty(coordinates)) {
                            continue;
                        }
                        PolylineOptions lineOptions = new PolylineOptions();
                        lineOptions.color(Color.argb(100, 255, 0, 0));
                        lineOptions.width(5.0f);
                        lineOptions.visible(true);
                        // KML coordinates are space-separated "longitude,latitude[,altitude]"
                        // tuples. Example: "10.5,59.9,0 10.6,59.8,0" gives LatLng(59.9, 10.5) then
                        // LatLng(59.8, 10.6). A string with a single tuple adds no points, but the
                        // empty polyline is still appended below.
                        String[] pairs = coordinates.split(" ");
                        if (pairs != null && pairs.length > 1) {
                            for (String pair : pairs) {
                                String[] parts = pair.split(",");
                                if (parts != null && parts.length > 1) {
                                    // Double.valueOf throws NumberFormatException on a malformed
                                    // number. The inner catch does not handle it, so the outer
                                    // catch receives it and the remaining placemarks are not
                                    // parsed.
                                    lineOptions.add(new LatLng(Double.valueOf(parts[1]).doubleValue(),
                                            Double.valueOf(parts[0]).doubleValue()));
                                }
                            }
                        }
                        polylines.add(lineOptions);
                    }
                } catch (FileNotFoundException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        // Result shape is [markers, polylines, singleLocation]. onPostExecute case 21 passes the
        // array unchanged to renderOverlays, so the order of the three entries must be kept.
        return new Object[]{markers, polylines, singleLocation};
    }

    /** Prepares the browser list and reports each ready part through progress updates. */
    private final Object loadBrowserList() {
        // Progress step codes published here match the cases in onProgressUpdate. They go out in
        // this order: 2 wires search and the adapter, 3 sets the sort header, 7 adds item
        // decorations, 6 sets the sort and display buttons, 5 sets the tour card and 4 sets the
        // overview card.
        Integer sortStep = 3;
        MapPoint point = (MapPoint) argument;
        BrowserListFragment fragment = (BrowserListFragment) owner;
        // Returning FALSE makes onPostExecute case 26 call backButton on the hosting activity,
        // unless the fragment is invalid by then.
        if (ViewUtils.isInvalid(fragment)) {
            return Boolean.FALSE;
        }
        // loadSubject must fill fragment.subject. When it stays null, the whole list is abandoned
        // and the screen goes back.
        fragment.loadSubject();
        if (fragment.subject == null) {
            return Boolean.FALSE;
        }
        AppSettings db = AppSettings.get(fragment.getContext());
        // The sort key is resolved from the subject id, whether the subject is date-based, the
        // point and the filter mode. Step 3 below chooses its layout by comparing this key.
        fragment.sortKey = CardStyler.resolveSort(fragment.subjectId, fragment.subject.isDateBased(), point,
                fragment.filterMode(), db);
        // When no map definition is current, a default one is created. The fetched value is not
        // used after this check.
        MapDef mapDef = MapDefQueries.current(db);
        boolean canShowOverview = true;
        if (mapDef == null) {
            MapDef.initDefault(true, db);
        }
        // The adapter is created once and kept on the fragment. Step 2 attaches it to the list,
        // and step 7 builds the decorations from it.
        if (fragment.adapter == null) {
            fragment.adapter = fragment.createAdapter();
        }
        // Validity is checked again after each published step. A screen that closes midway
        // therefore stops the remaining queries and returns FALSE.
        publishProgress(2);
        if (ViewUtils.isInvalid(fragment)) {
            return Boolean.FALSE;
        }
        // The date sort keys trip_dates and ac_date publish five values: step, label, range start,
        // range end and direction. Any other key publishes only step, label and direction.
        // onProgressUpdate case 3 reads the same positions with the same key test, so the two
        // layouts must change together.
        if (!"trip_dates".equalsIgnoreCase(fragment.sortKey) && !"ac_date".equalsIgnoreCase(fragment.sortKey)) {
            publishProgress(sortStep, MarkerFactory.sortLabel(fragment.sortKey, db), fragment.ascending);
        } else {
            Object[] values = new Object[5];
            values[0] = sortStep;
            OffsetDateTime[] range = StringUtils.tripDateRange(fragment.dateHelper.resolve(-1L, fragment.startDateKey()),
                    fragment.dateHelper.resolve(-1L, fragment.endDateKey()), point);
            values[1] = MarkerFactory.sortLabel(fragment.sortKey, db);
            values[2] = range[0];
            values[3] = range[1];
            values[4] = fragment.ascending;
            publishProgress(values);
        }
        publishProgress(7);
        if (ViewUtils.isInvalid(fragment)) {
            return Boolean.FALSE;
        }
        // A usage record for the subject is written only on a first visit outside favourite mode.
        // The same firstVisit value is sent in step 6 as its fourth entry.
        boolean firstVisit = fragment.isFirstVisit(db);
        boolean favoriteMode = fragment.isFavoriteMode();
        if (firstVisit && !favoriteMode) {
            SubjectInfo subject = fragment.subject;
            SubjectUsage.record(subject == null ? -1 : subject.id, 1, db);
        }
        Integer displayStep = 6;
        SubjectInfo subject = fragment.subject;
        // Step 6 carries, in positions 1 to 3: whether the subject is sortable (false when subject
        // is null), favourite mode and first visit.
        publishProgress(displayStep, subject != null && subject.sortable, favoriteMode, firstVisit);
        if (ViewUtils.isInvalid(fragment)) {
            return Boolean.FALSE;
        }
        // Steps 5 and 4 run only in guide browse mode and not inside the pass-tour activity.
        // Otherwise the tour and overview cards keep the hidden state that onPreExecute gave them.
        if (!(fragment.getActivity() instanceof GuideBrowserListPassTourActivity)
                && NavigationState.get().mode == BrowseMode.GUIDE) {
            boolean skipList = fragment instanceof GuideBrowserSkipListFragment;
            Integer tourStep = 5;
            Object[] tour = null;
            // The tour lookup runs only for a regular list with no tour id and a subject id of 1
            // or more. Otherwise tour stays null and the card is hidden. The query picks the most
            // popular active, visible POI of a tour subject that has a picture and a relation to
            // an active POI of this subject in the same city, and whose tag matches TAG_ID.
            if (!skipList && fragment.tourId <= 0) {
                int subjectId = fragment.subjectId;
                if (subjectId >= 1) {
                    try {
                        // subjectId is an int, so only its decimal digits are concatenated into
                        // the SQL text.
                        Cursor cursor = db.query(" SELECT ZPOI.Z_PK  , ZPOI.zidmtrip  , zpicture.zimagefilename ,  ( SELECT CASE WHEN zancillary.zidmtrip=4 THEN '69' WHEN zancillary.zidmtrip=55 THEN 352 ELSE -1 END FROM zancillary WHERE  (zancillary.zidmtrip=4 OR zancillary.zidmtrip=55 ) AND zancillary.zisactive=1 LIMIT 1 )  as TAG_ID  FROM zsubject  left join ZSUBJECTCONFITEM ON zsubject.zidmtrip=ZSUBJECTCONFITEM.zsubject  left join zguide on zguide.zsubjectconf=ZSUBJECTCONFITEM.zsubjectconf "
                                + QueryBuilder.cityJoin()
                                + " left join ZPOI on zpoi.zcity= city.zidmtrip  left join zpicture ON ZPOI.zpicture>0 AND ZPOI.zpicture = zpicture.zidmtrip  left join zmodeltag ON  zmodeltag.zmodelid=zpoi.zidmtrip  AND zmodeltag.ZMODELIDSHARE=ZPOI.zidshare  AND zmodeltag.zmodeltype='poi'  LEFT JOIN ZPOIRELATION ON ZPOIRELATION.zfrompoi=ZPOI.zidmtrip  LEFT JOIN ZPOI TOPOIRELATION ON TOPOIRELATION.zidmtrip=ZPOIRELATION.ztopoi  WHERE  zguide.zisselected=1  AND zsubject.ztype='tour'  AND zsubject.zisactive=1  AND zpoi.zsubject=zsubject.zidmtrip  AND zpoi.ZHIDDEN  = 0  AND ZPOI.zisactive=1 AND  zpicture.zimagefilename !=''   AND ZPOIRELATION.ztopoi not null AND (TOPOIRELATION.zcity=city.zidmtrip AND TOPOIRELATION.zsubject= "
                                + subjectId
                                + " AND TOPOIRELATION.ZISACTIVE=1 AND TOPOIRELATION.ZHIDDEN = 0 ) AND  zmodeltag.ztag =TAG_ID  order by  ZPOI.zpopularityrank desc LIMIT 1 ",
                                null);
                        if (cursor != null) {
                            Object[] row = null;
                            try {
                                if (cursor.moveToFirst()) {
                                    String imageFile = cursor.getString(2);
                                    // The row becomes [id > 0, image file name, zidmtrip].
                                    // onProgressUpdate case 5 reads these as the show flag, the
                                    // picture name and the id it passes to PictureLoader.
                                    row = new Object[]{cursor.getInt(0) > 0, imageFile, cursor.getInt(1)};
                                }
                            } finally {
                                cursor.close();
                            }
                            tour = row;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            // A null tour, from a skipped or failed query or from no matching row, hides the tour
            // card in step 5.
            publishProgress(tourStep, tour);
            if (ViewUtils.isInvalid(fragment)) {
                return Boolean.FALSE;
            }
            // The overview is offered only when there is no tour id, the list is not the skip-list
            // variant and the subject has an overview. canShowOverview is never changed from true,
            // so those three conditions alone decide the value.
            publishProgress(4, fragment.tourId >= 1 || skipList || !fragment.subject.hasOverview ? false : canShowOverview);
        }
        // TRUE lets onPostExecute case 26 show the tutorial when the fragment asks for it.
        return Boolean.TRUE;
    }

    private final void clearState() {
    }

    @Override
    public final Object doInBackground() throws IOException, InterruptedException {
        // Each case returns the object that the matching onPostExecute branch casts. Changing a
        // return type here without changing that branch throws ClassCastException after the work
        // is done.
        switch (this.kind) {
            case 0: {
                // Loads the file record for the tapped document. A null result is tolerated
                // afterwards, and the item then keeps its own file name.
                DocumentsFragment fragment = (DocumentsFragment) owner;
                return DocumentFile.load(((DocumentItem) argument).id, fragment.getDb());
            }
            case 1: {
                // Builds a journal entry for a picked photo from one of three sources. The first
                // is a POI row with the current travel key. The second is an existing entry whose
                // location, place, title and POI fields are copied. The third is the URI alone
                // with the current travel key.
                Uri uri = (Uri) argument;
                PhotoEntryFragment fragment = (PhotoEntryFragment) owner;
                RouteRow poi = fragment.poi;
                JournalEntry entry;
                if (poi != null) {
                    String travelKey = TravelStore.current(true, fragment.db()).travelKey;
                    entry = new JournalEntry(poi, 1, travelKey);
                } else {
                    JournalEntry source = fragment.sourceEntry;
                    if (source != null) {
                        String uuid = source.uuid;
                        entry = new JournalEntry(1, uuid);
                        // A copied entry starts with type 900002 and takes the source's type only
                        // when that type is positive.
                        entry.typeId = 900002;
                        entry.latitude = source.latitude;
                        entry.longitude = source.longitude;
                        entry.placeName = source.placeName;
                        entry.country = source.country;
                        entry.city = source.city;
                        entry.address = source.address;
                        entry.createdAt = source.createdAt;
                        entry.title = source.title;
                        entry.poiId = source.poiId;
                        entry.poiType = source.poiType;
                        int typeId = source.typeId;
                        if (typeId > 0) {
                            entry.typeId = typeId;
                        }
                    } else {
                        String travelKey = TravelStore.current(true, fragment.db()).travelKey;
                        FragmentActivity activity = fragment.getActivity();
                        entry = new JournalEntry(uri, 1, travelKey, activity);
                    }
                }
                // The creation time is always set to the current timestamp here. This replaces the
                // createdAt value copied from a source entry just above.
                entry.createdAt = StringUtils.currentTimestamp();
                // When a last known location exists it is applied to the entry. When it does not,
                // the coordinates copied from the source or set from the POI stay.
                Location location = LocationTracker.INSTANCE.lastKnown();
                if (location != null) {
                    entry.setLocation(location);
                }
                // photoDate gets the URI and a fallback date: the fragment's entryDate, or the
                // current time when entryDate is null.
                OffsetDateTime entryDate = fragment.entryDate;
                entry.setDate(StringUtils.photoDate(uri, entryDate == null ? OffsetDateTime.now() : entryDate,
                        fragment.getActivity()));
                // The photo import runs before saving, so the saved entry includes whatever the
                // import changed. The saved value is returned, and onPostExecute case 1 does not
                // read it.
                PhotoImporter.importPhoto(entry, uri, true, true, fragment.getActivity());
                return entry.save();
            }
            case 2: {
                // argument is a Context here. The query lists the type-1 documents of the main
                // trip role, ordered by ZORDER, and wraps each row in a DocumentState that has the
                // storage root as its base path.
                QueryBuilder db = AppSettings.get((Context) argument);
                DocumentList documents = new DocumentList();
                try (Cursor cursor = db.query(" SELECT  ZDOCUMENT.ZIDMTRIP as ZDOC_ZIDMTRIP,ZDOCUMENT.ZFILE_NAME as ZDOC_ZFILE_NAME,ZDOCUMENT.ZURL as ZDOC_ZURL,ZDOCUMENT.ZURL_TMP as ZDOC_ZURL_TMP,ZDOCUMENTRELATION.ZTRAVELID as ZDOC_ZTRAVELID FROM  ZTI_TRIPROLE_RELATION  LEFT JOIN ZDOCUMENTRELATION on ZDOCUMENTRELATION.ZTRAVELID=ZTI_TRIPROLE_RELATION.ZVOYAGEID and ZDOCUMENTRELATION.ZMODELTYPE=15 left join ZDOCUMENT on ZDOCUMENTRELATION.ZDOCUMENTID=ZDOCUMENT.ZIDMTRIP where   ZTI_TRIPROLE_RELATION.zismain=1  and ZDOCUMENTRELATION.ZTRIPROLEID=ZTI_TRIPROLE_RELATION.ZTRIPROLEID and ZDOCUMENT.ZTYPE = 1 order by  ZDOCUMENT.ZORDER asc ", null)) {
                    String rootPath = AppStorage.get(db.context).rootPath();
                    while (cursor != null && cursor.moveToNext()) {
                        DocumentRow row = new DocumentRow();
                        row.id = com.bumptech.glide.CursorValues.getInt("ZDOC_ZIDMTRIP", cursor);
                        row.fileName = com.bumptech.glide.CursorValues.getString("ZDOC_ZFILE_NAME", cursor);
                        row.url = com.bumptech.glide.CursorValues.getString("ZDOC_ZURL", cursor);
                        row.presignedUrl = com.bumptech.glide.CursorValues.getString("ZDOC_ZURL_TMP", cursor);
                        row.travelId = com.bumptech.glide.CursorValues.getInt("ZDOC_ZTRAVELID", cursor);
                        row.basePath = rootPath;
                        DocumentState state = DocumentState.of(row, false);
                        // hasPending becomes true as soon as any document state reports pending,
                        // and it is never reset within the loop.
                        if (state.isPending()) {
                            documents.hasPending = true;
                        }
                        documents.items.add(state);
                    }
                } catch (Throwable ignored) {
                }
                // A query failure returns whatever list was built before it, possibly empty,
                // rather than null, so DocumentsView.show always gets a list.
                return documents;
            }
            case 3: {
                // Toggles a tag's selection in the ztag table. The value written is the inverse of
                // the in-memory flag, so selected=true writes 0. The TagItem itself is not changed
                // here. The post step only posts a list event.
                TagItem tag = (TagItem) argument;
                if (tag != null) {
                    int selected = !tag.selected ? 1 : 0;
                    int id = tag.id;
                    QueryBuilder db = ((TagFilterFragment) ((TagAdapter) owner).fragment).db();
                    ContentValues values = new ContentValues();
                    values.put("ZISSELECTED", Integer.valueOf(selected));
                    // The tag id is an int, so the where clause holds only digits.
                    db.update("ztag", "zidmtrip=" + id, values, null);
                }
                return null;
            }
            case 4: {
                // Builds numbered Google markers and one route polyline from the itinerary rows.
                // Rows with invalid coordinates are skipped entirely. Points outside the current
                // map definition stay off the line but still get markers. Accommodation rows get
                // no marker, but they can still extend the line.
                GoogleTripMapFragment fragment = (GoogleTripMapFragment) owner;
                Cursor cursor = (Cursor) argument;
                if (ViewUtils.isInvalid(fragment)) {
                    return null;
                }
                ArrayList markers = new ArrayList<>();
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.argb(100, 255, 0, 0));
                polylineOptions.width(5.0f);
                polylineOptions.visible(true);
                Context context = fragment.getContext();
                MapDef mapDef = ((GoogleMtripMap) fragment.map).mapDef;
                AppSettings.rewind(cursor);
                // The loop also stops when the fragment becomes invalid, and the partial markers
                // and line are returned.
                while (cursor != null && cursor.moveToNext() && !ViewUtils.isInvalid(fragment)) {
                    double latitude = com.bumptech.glide.CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                    double longitude = com.bumptech.glide.CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                    if (!AppChecks.isValidCoordinate(latitude, longitude)) {
                        continue;
                    }
                    int id = com.bumptech.glide.CursorValues.getInt("_id", cursor);
                    String name = com.bumptech.glide.CursorValues.getString("ZA_ZNAME", cursor);
                    int subjectId = com.bumptech.glide.CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                    LatLng latLng = new LatLng(latitude, longitude);
                    if (mapDef == null || mapDef.contains(latitude, longitude)) {
                        polylineOptions.add(latLng);
                    }
                    if (com.bumptech.glide.CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) != 1) {
                        // The number comes from the cursor position, so skipped rows still use up
                        // numbers. For example, when the second row is an accommodation, the next
                        // marker shown is 3.
                        int number = cursor.getPosition() + 1;
                        // The snippet packs id, picture, subject id, parsed main colour and symbol
                        // as comma-separated text, in that order. Any code that reads it back must
                        // split it in the same order. Markers are centred on their point, and the
                        // info window is anchored at the bottom.
                        markers.add(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromBitmap(LocationUtils.drawNumberedBitmap(
                                        MarkerFactory.markerBackground(context),
                                        com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(number, ""),
                                        (int) StringUtils.dpToPx(20, fragment.getResources().getDisplayMetrics()))))
                                .snippet(id + "," + com.bumptech.glide.CursorValues.getPicture(cursor) + "," + subjectId + ","
                                        + StringUtils.parseColor(0, com.bumptech.glide.CursorValues.getString("ZA_MAINCOLOR", cursor)) + ","
                                        + com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor))
                                .title(name).anchor(0.5f, 0.5f).infoWindowAnchor(0.5f, 1.0f));
                    }
                }
                return new GoogleMapData(markers, polylineOptions);
            }
            case 5: {
                // Turns category map items into Google marker options. One bitmap descriptor per
                // category id is cached in fragment.iconCache, which outlives this task, so later
                // runs reuse icons without redrawing them.
                GoogleTripMapFragment fragment = (GoogleTripMapFragment) owner;
                ArrayList items = (ArrayList) argument;
                if (ViewUtils.isInvalid(fragment)) {
                    return null;
                }
                ArrayList markers = new ArrayList<>();
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.color(Color.argb(100, 255, 0, 0));
                polylineOptions.width(5.0f);
                polylineOptions.visible(true);
                Context context = fragment.getContext();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    MapItem item = (MapItem) items.get(i);
                    // When the fragment becomes invalid, the loop stops and the markers built so
                    // far are still returned. onPostExecute checks validity again before using
                    // them.
                    if (ViewUtils.isInvalid(fragment)) {
                        break;
                    }
                    int categoryId = item.categoryId;
                    BitmapDescriptor descriptor;
                    if (fragment.iconCache.indexOfKey(categoryId) < 0) {
                        descriptor = BitmapDescriptorFactory.fromBitmap(BitmapConverter.fromDrawable(
                                MarkerFactory.categoryIcon(item.iconName, item.markerColor, null, context)));
                        fragment.iconCache.put(categoryId, descriptor);
                    } else {
                        descriptor = (BitmapDescriptor) fragment.iconCache.get(categoryId);
                    }
                    markers.add(CameraUtils.markerFromItem(item, descriptor));
                }
                return markers;
            }
            case 6: {
                // Builds one Skobbler annotation per map item, using a marker view chosen by the
                // item's category, colour and icon name. The list reaches the map through a queued
                // event in onPostExecute.
                SkobblerTripMapFragment fragment = (SkobblerTripMapFragment) owner;
                ArrayList annotations = new ArrayList<>(200);
                ArrayList items = (ArrayList) argument;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    MapItem item = (MapItem) items.get(i);
                    if (ViewUtils.isInvalid(fragment)) {
                        break;
                    }
                    annotations.add(StringUtils.createAnnotation(item.poiId, item.latitude, item.longitude, false, -1,
                            ((SKMapSurfaceViewIMap) fragment.map).markerView(item.categoryId, item.markerColor, item.iconName),
                            null));
                }
                return annotations;
            }
            case 7: {
                // Refreshes the numbered itinerary markers on the Skobbler map. First, every
                // MapData annotation already on the map that is numbered gets pendingRemoval set
                // and is collected. Then each cursor row builds a fresh numbered marker that takes
                // the place of an equal entry in that list.
                SkobblerTripMapFragment fragment = (SkobblerTripMapFragment) owner;
                Cursor cursor = (Cursor) argument;
                ArrayList coordinates = new ArrayList<>();
                ArrayList numberedMarkers = new ArrayList<>(200);
                for (SKAnnotation annotation : ((SKMapSurfaceViewIMap) fragment.map).getAllAnnotations()) {
                    if (ViewUtils.isInvalid(fragment)) {
                        return null;
                    }
                    if (annotation instanceof MapData) {
                        MapData mapData = (MapData) annotation;
                        if (!mapData.numbered) {
                            continue;
                        }
                        // Old markers that no row replaces keep pendingRemoval set. The returned
                        // list therefore mixes flagged old markers with new ones for the queued
                        // map event to apply.
                        mapData.pendingRemoval = true;
                        numberedMarkers.add(mapData);
                    }
                }
                if (ViewUtils.isInvalid(fragment)) {
                    return null;
                }
                // A row outside this region still gets a marker, but it adds no coordinate to the
                // route line. A null region accepts every point.
                mapdata.GeoRegion mapDef = ((SKMapSurfaceViewIMap) fragment.map).getMapDef();
                AppSettings.rewind(cursor);
                while (cursor != null && cursor.moveToNext() && !ViewUtils.isInvalid(fragment)) {
                    double latitude = com.bumptech.glide.CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                    double longitude = com.bumptech.glide.CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                    if (!AppChecks.isValidCoordinate(latitude, longitude)) {
                        continue;
                    }
                    if (mapDef == null || mapDef.contains(latitude, longitude)) {
                        coordinates.add(new SKCoordinate(latitude, longitude));
                    }
                    if (com.bumptech.glide.CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1) {
                        continue;
                    }
                    // Numbers follow the cursor position, so rows skipped for bad coordinates or
                    // for being accommodations still use up a number.
                    int number = cursor.getPosition() + 1;
                    int id = com.bumptech.glide.CursorValues.getInt("_id", cursor);
                    int markerStyle = fragment.markerStyle;
                    String label = "" + number;
                    fragment.getContext();
                    HashMap fontCache = FontCache.cache;
                    MapData mapData = StringUtils.createMarker(id, latitude, longitude, markerStyle, label, false,
                            Typeface.DEFAULT, fragment.getContext());
                    mapData.numbered = true;
                    mapData.number = number;
                    // The remove-then-add relies on MapData equality. An old entry equal to the
                    // new marker is dropped, and the fresh object, which was not flagged above, is
                    // appended in its place.
                    numberedMarkers.remove(mapData);
                    numberedMarkers.add(mapData);
                }
                return new SkobblerMapData(numberedMarkers, coordinates);
            }
            case 8: {
                StringBuilder sb = new StringBuilder();
                // Looks up the children of the tapped category and stores them on the fragment
                // before returning them. The post step then opens the category, opens its single
                // child or expands it, depending on the count.
                String categoryIds = TextConcat.concatInt(((CategoryItem) argument).id, "", sb);
                CategoryListFragment fragment = (CategoryListFragment) owner;
                ArrayList children = CategoryQueries.children(categoryIds, fragment.getDb());
                fragment.setChildren(children);
                return children;
            }
            case 9: {
                ServiceListController controller = (ServiceListController) owner;
                // The controller loads from its own source with this argument, and onPostExecute
                // hands the result back to the same controller's deliver.
                return controller.load(controller.source, argument);
            }
            case 10: {
                // Updates the user tip filter table for one tapped tip item. Tip items are passed
                // by the filter adapter, whose fragment supplies the database.
                ThreadItem item = (ThreadItem) argument;
                QueryBuilder db = ((TipFilterAdapter) owner).fragment.db();
                // Only in section 24 and only for item ids other than 201, some rows are deleted
                // first. If the item is the children-suitability tag, its section's non-header
                // rows for every other tag are deleted. Otherwise only that tag's row is deleted.
                // Choosing that tag thus clears the others, and choosing any other tag clears it.
                if (item.id != 201 && item.sectionId == 24) {
                    StringBuilder sb = new StringBuilder("ZSECTIONID=");
                    sb.append(item.sectionId);
                    sb.append(" and ZISHEADER=0  and ZTAG ");
                    sb.append((item.sectionId == 24 && "notsuiteableforchildren_kontiki_tips".equalsIgnoreCase(item.sku)) ? "!=" : "=");
                    sb.append("(select ztag.zidmtrip from ztag where ztag.zsku='notsuiteableforchildren_kontiki_tips')");
                    db.delete("ZUSERTIPFILTER", sb.toString());
                }
                // The row is keyed by section and tag. Headers toggle ZISCOLLAPSED and items
                // toggle ZISSELECTED, each written as the inverse of the item's current flag.
                ContentValues values = new ContentValues();
                values.put("ZSECTIONID", Integer.valueOf(item.sectionId));
                values.put("ZISHEADER", Integer.valueOf(item.header ? 1 : 0));
                if (item.header) {
                    values.put("ZISCOLLAPSED", Integer.valueOf(!item.collapsed ? 1 : 0));
                } else {
                    values.put("ZISSELECTED", Integer.valueOf(!item.selected ? 1 : 0));
                }
                values.put("ZTAG", Integer.valueOf(item.tagId));
                // This is an upsert: the row is inserted only when the update matched no row. That
                // keeps at most one row per section and tag from this path.
                if (db.update("ZUSERTIPFILTER", "ZSECTIONID=" + item.sectionId + " and ZTAG=" + item.tagId, values, null) <= 0) {
                    db.insert("ZUSERTIPFILTER", values);
                }
                // After a non-header change, each header row's ZISSELECTED is recomputed. It
                // becomes 1 when its section has at least one selected non-header row, and 0
                // otherwise. For example, deselecting the last selected tip in a section turns
                // that section's header off.
                if (item.id != 201 && !item.header) {
                    db.execute("update ZUSERTIPFILTER set ZISSELECTED = (case when ( select count(UF.ZSECTIONID) from ZUSERTIPFILTER UF  where  UF.ZISSELECTED=1  and UF.ZISHEADER=0  and UF.ZSECTIONID=ZUSERTIPFILTER.ZSECTIONID) > 0  then 1 else 0 end) where ZISHEADER =1 ");
                }
                return null;
            }
            case 11: {
                PoiEditFragment fragment = (PoiEditFragment) owner;
                // Loads the POI whose id is in the ID_POI_KEY argument. onPostExecute case 11
                // fills the form from it.
                return RouteRow.load(ViewUtils.intArg(fragment.getArguments(), "ID_POI_KEY"), fragment.db());
            }
            case 12: {
                // Waits 1.5 seconds, then reads the picked image. An interrupt during the sleep
                // throws InterruptedException out of doInBackground.
                Thread.sleep(1500L);
                Uri uri = (Uri) argument;
                Context context = ((PoiEditFragment) owner).getContext();
                Bitmap bitmap = null;
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    if (inputStream != null) {
                        // The whole stream is buffered in memory so the bytes can be decoded
                        // twice. This is needed because a content stream cannot be rewound.
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        int count;
                        while ((count = inputStream.read(chunk)) != -1) {
                            buffer.write(chunk, 0, count);
                        }
                        byte[] bytes = buffer.toByteArray();
                        // The first decode reads only the bounds. ImageFiles.sampleSize turns
                        // those bounds into inSampleSize, and the second decode produces the
                        // subsampled bitmap.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        try (ByteArrayInputStream boundsStream = new ByteArrayInputStream(bytes)) {
                            BitmapFactory.decodeStream(boundsStream, null, options);
                        }
                        int sampleSize = ImageFiles.sampleSize(options, 70);
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = sampleSize;
                        try (ByteArrayInputStream imageStream = new ByteArrayInputStream(bytes)) {
                            bitmap = BitmapFactory.decodeStream(imageStream, null, options2);
                        }
                    }
                } catch (Exception ignored) {
                }
                // Any read or decode failure returns null. onPostExecute case 12 then clears
                // hasPhoto.
                return bitmap;
            }
            case 13:
                return AppChecks.loadGuideInfo(AppSettings.get((Context) argument));
            case 14: {
                // Returns [forwardEmail, userEmail] only when the account has a non-empty forward
                // address and the user has a non-empty email. Otherwise it returns null and the
                // post step leaves the forward-email view untouched.
                TripCreateFragment tripCreateFragment = (TripCreateFragment) owner;
                Context context = tripCreateFragment.getContext();
                Account account = AccountQueries.current(AppSettings.get(context));
                String forwardEmail = "";
                if (account != null) {
                    forwardEmail = account.forwardEmail;
                }
                if (!StringUtils.isEmpty(forwardEmail)) {
                    String userEmail = LocaleHelper.get(context).getUser(context).email;
                    if (userEmail == null) {
                        userEmail = null;
                    }
                    if (!StringUtils.isEmpty(userEmail)) {
                        return new String[]{forwardEmail, userEmail};
                    }
                }
                return null;
            }
            case 15: {
                // Builds the HTML details text for an itinerary row: the reservation line, then
                // the room type line, then row.details, joined with <br>. The separator and link
                // listener come from the holder.
                ItineraryViewHolder holder = (ItineraryViewHolder) owner;
                RouteRow row = (ItineraryRow) argument;
                String separator = holder.separator;
                View detailsView = holder.detailsView;
                String text = "";
                String reservation = row.reservation;
                // Example: reservation AB12 with an empty room type gives the labelled reservation
                // text plus " AB12". The line below then appends <br> and the details.
                if (!StringUtils.isEmpty(reservation)) {
                    text = TextFormat.labeled(holder.itemView.getContext().getString(R.string.Reservation___tow_points_), separator)
                            + " " + reservation;
                }
                String roomType = row.roomType;
                if (!StringUtils.isEmpty(roomType)) {
                    if (!StringUtils.isEmpty(text)) {
                        text = TextConcat.concat(text, "<br>");
                    }
                    text = Builders.of(text)
                            .append(TextFormat.labeled(holder.itemView.getContext().getString(R.string.Room_type_tow_points_), separator))
                            .append(" ").append(roomType).toString();
                }
                // <br> goes before the details only when a reservation or room type line exists.
                // fromHtml applies the link colour and the holder's link listener to links.
                return StringUtils.fromHtml(Builders.of(!StringUtils.isEmpty(text) ? TextConcat.concat(text, "<br>") : text)
                                .append(row.details).toString(),
                        ContextColors.getColor(detailsView.getContext(), R.color.url_html_color), holder.linkListener,
                        detailsView.getResources());
            }
            case 16: {
                // Decides whether the POI's address should move the map to another map definition.
                // Offline, or with no POI, the result returns unchecked. The post step then shows
                // the no-result dialog when there is search text.
                LocateResult locateResult = new LocateResult();
                LocateMapActivity locateMapActivity = (LocateMapActivity) owner;
                QueryBuilder db = locateMapActivity.getDb();
                DistanceUtils.get(locateMapActivity.getApplicationContext()).getClass();
                // DistanceUtils.get is only called, and its instance is not used.
                if (!AppChecks.isOnline(locateMapActivity.getApplicationContext()) || locateMapActivity.poi == null) {
                    return locateResult;
                }
                if (AppChecks.isValidCoordinate(locateMapActivity.latitude, locateMapActivity.longitude)) {
                    MapDef mapDef = locateResult.mapDef;
                    if (mapDef != null
                            && !new GeoPoint(locateMapActivity.latitude, locateMapActivity.longitude).equals(mapDef.center())) {
                        return locateResult;
                    }
                }
                // checked marks that the lookup actually ran. The post step uses it to choose
                // between the no-result path and restoring the search text.
                locateResult.checked = true;
                boolean hasCityAreaFilter;
                // The selected guide's ZHASCITYAREAFILTER flag gates geocoding. A failed or empty
                // query counts as no filter.
                try (Cursor cursor = db.query(" SELECT  zguide.ZHASCITYAREAFILTER  from zguide  where zguide.zisselected=1 ", null)) {
                    hasCityAreaFilter = cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 1;
                } catch (Throwable ignored) {
                    hasCityAreaFilter = false;
                }
                locateResult.hasCityAreaFilter = hasCityAreaFilter;
                // Without a city area filter, the result stays checked with mapDef unchanged.
                if (hasCityAreaFilter) {
                    Context applicationContext = locateMapActivity.getApplicationContext();
                    Locale locale = Locale.getDefault();
                    // The geocoder query is street, city, postal code and country joined by
                    // spaces, asking for at most 2 results. getFromLocationName may throw
                    // IOException, which leaves doInBackground as declared.
                    List<Address> addresses = new Geocoder(applicationContext, locale)
                            .getFromLocationName(locateMapActivity.poi.street + " " + locateMapActivity.poi.city + " "
                                    + locateMapActivity.poi.postalCode + " " + locateMapActivity.poi.country, 2);
                    if (addresses != null) {
                        // Only the first address with coordinates is used.
                        Iterator<Address> iterator = addresses.iterator();
                        Address address;
                        do {
                            if (!iterator.hasNext()) {
                                return locateResult;
                            }
                            address = iterator.next();
                        } while (address == null || !address.hasLatitude() || !address.hasLongitude());
                        double latitude = address.getLatitude();
                        double longitude = address.getLongitude();
                        // The map definition that contains the geocoded point is used. When none
                        // contains it, the current definition is used instead. When no returned
                        // address has both coordinates, the loop above returns with mapDef not
                        // set.
                        MapDef mapDef = MapDefQueries.forPoint(new GeoPoint(latitude, longitude), db);
                        if (mapDef == null) {
                            locateResult.mapDef = MapDefQueries.current(locateMapActivity.getDb());
                            return locateResult;
                        }
                        locateResult.mapDef = mapDef;
                    }
                }
                return locateResult;
            }
            case 17:
                // argument is the travel id from the shortcut constructor. The owner activity only
                // supplies the application context for the database.
                TravelStore.select((String) argument, AppSettings.get(((TripEntryActivity) owner).getApplicationContext()));
                return null;
            case 18: {
                // Rebuilds the quad tree over the whole globe, from latitude 90 to -90 and
                // longitude -180 to 180, then inserts every cluster marker from the list argument.
                // onPostExecute starts clustering only after this is done.
                ClusterState clusterState = ((net.sharewire.googlemapsclustering.MarkerClusterManager) owner).b;
                clusterState.getClass();
                // A new tree replaces the old one, so markers from earlier runs are dropped
                // instead of inserted twice.
                clusterState.quadTree = new net.sharewire.googlemapsclustering.QuadTree(90.0d, -180.0d, -90.0d, 180.0d, 4);
                for (ClusterMarker clusterMarker : (List<ClusterMarker>) argument) {
                    ((net.sharewire.googlemapsclustering.QuadTree) clusterState.quadTree).insert(clusterMarker);
                }
                return null;
            }
            case 19: {
                // Builds itinerary rows in cursor order. Before a row is stored, it gets the
                // previous row's id, coordinates and marker colour.
                ItineraryListLoader loader = (ItineraryListLoader) owner;
                MapPoint mapPoint = (MapPoint) argument;
                ArrayList rows = new ArrayList<>();
                // Rows carry numbers only when the point is not completed and numbers are switched
                // on.
                boolean numbered = !mapPoint.completed && mapPoint.showNumbers;
                // The first row sees -500 for both previous coordinates and -1 for the previous
                // id. -500 lies outside every valid latitude and longitude.
                double previousLatitude = -500.0d;
                int previousId = -1;
                double previousLongitude = -500.0d;
                // number advances only for rows whose kind PoiRules.isNumbered accepts. namedCount
                // counts every named row, including rows with an id below 1 that produce no
                // ItineraryRow. Example: A (id 5, named, numbered), B (id 0, named), C (id 7)
                // gives A number 1 with namedCount 0, and C number 2 with namedCount 2.
                int number = 1;
                int namedCount = 0;
                String previousColor = null;
                try (Cursor cursor = ItineraryQueries.query(mapPoint.travelId, mapPoint.itemId, false, true, false,
                        AppSettings.get(loader.context))) {
                    while (cursor != null && cursor.moveToNext()) {
                        int id = com.bumptech.glide.CursorValues.getInt("_id", cursor);
                        String name = com.bumptech.glide.CursorValues.getString("ZA_ZNAME", cursor);
                        if (id >= 1) {
                            ItineraryRow row = new ItineraryRow(mapPoint.itemId, number, namedCount, true, numbered, false,
                                    cursor, loader.context);
                            row.previousLatitude = previousLatitude;
                            row.previousLongitude = previousLongitude;
                            row.previousId = previousId;
                            row.previousColor = previousColor;
                            rows.add(row);
                            previousId = row.poiId;
                            previousLatitude = row.latitude;
                            previousLongitude = row.longitude;
                            previousColor = row.markerColor;
                            // Counters change only after the row is built, so each row gets the
                            // values of the rows before it.
                            if (PoiRules.isNumbered(row.kind)) {
                                number++;
                            }
                            if (!StringUtils.isEmpty(name)) {
                                namedCount++;
                            }
                        } else if (!StringUtils.isEmpty(name)) {
                            namedCount++;
                        }
                    }
                } catch (Exception ignored) {
                }
                // A query failure returns the rows built so far. ItineraryListLoader.onLoaded
                // always receives a list.
                return rows;
            }
            case 20: {
                // Copies the picked image into the chat folder for this account and thread, under
                // a random ag_chat_ file name with a .jpg ending. Only the bare file name is
                // returned, and the post step stores it in the outgoing message.
                String fileName = "ag_chat_" + UUID.randomUUID().toString() + ".jpg";
                ChatFragment chatFragment = (ChatFragment) owner;
                int accountId = chatFragment.accountId;
                int threadNumber = chatFragment.threadNumber;
                String path = AppStorage.get(chatFragment.getContext()).chatFolder(accountId, threadNumber) + "/" + fileName;
                ImageFiles.saveFromUri(new File(path).getAbsolutePath(), (Uri) argument, chatFragment.getActivity());
                return fileName;
            }
            case 21:
                return loadItineraryMap();
            case 22: {
                // Builds Skobbler markers for the selected itinerary point. It also changes the
                // fragment and map directly: annotationIds is cleared and refilled with
                // accommodation ids, route-file polylines are added, overlay 189 is replaced, and
                // the camera is fitted.
                Cursor cursor = (Cursor) argument;
                ArrayList markers = new ArrayList<>(200);
                MapSkFragment fragment = (MapSkFragment) owner;
                fragment.annotationIds.clear();
                Context context = fragment.getContext();
                AppStorage storage = AppStorage.get(context);
                String mapKey = TripQueries.mapKey(AppSettings.get(context));
                data.MapPoint mapPoint = fragment.selectedPoint;
                String routePath = storage.routeFilePath(mapPoint.routeId, mapPoint.itemId, mapKey);
                boolean exists = new File(routePath).exists();
                ArrayList routePoints = new ArrayList<>();
                while (cursor != null && cursor.moveToNext()) {
                    int position = cursor.getPosition();
                    double latitude = com.bumptech.glide.CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                    double longitude = com.bumptech.glide.CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                    // Without a route file, each row's position feeds the single line. With a
                    // file, routePoints collects the KML points instead.
                    if (!exists) {
                        routePoints.add(new GeoPoint(latitude, longitude));
                    }
                    int id = com.bumptech.glide.CursorValues.getInt("_id", cursor);
                    MapData mapData;
                    // Accommodation rows use their ZSYMBOL in the icon typeface and are flagged as
                    // accommodation. Other rows use the numbered label. All rows share the
                    // selected colour.
                    if (com.bumptech.glide.CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1) {
                        fragment.annotationIds.add(Integer.valueOf(id));
                        mapData = StringUtils.createMarker(id, latitude, longitude, fragment.selectedColor,
                                com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor), false, FontCache.iconTypeface(context), context);
                        mapData.accommodation = true;
                    } else {
                        mapData = StringUtils.createMarker(id, latitude, longitude, fragment.selectedColor,
                                StringUtils.numberLabel(position + 1, context), false, null, context);
                    }
                    // Every row is numbered by cursor position, accommodation rows included, so
                    // the numbers match the label of the same row.
                    mapData.numbered = true;
                    mapData.number = cursor.getPosition() + 1;
                    markers.add(mapData);
                }
                if (exists) {
                    try {
                        ArrayList placemarks = (ArrayList) KmlParser.parse(StringUtils.openStream(routePath)).placemarks;
                        int size = placemarks.size();
                        int polylineId = 1;
                        // Each placemark with coordinates becomes its own polyline. Ids start at 1
                        // and increase only for placemarks that are drawn, because empty ones are
                        // skipped first.
                        for (int i = 0; i < size; i++) {
                            ArrayList linePoints = new ArrayList<>();
                            String coordinates = ((Placemark) placemarks.get(i)).coordinates;
                            if (StringUtils.isEmpty(coordinates)) {
                                continue;
                            }
                            String[] pairs = coordinates.split(" ");
                            // KML tuples are longitude first, so parts[1] is the latitude. Every
                            // point also goes into routePoints, so the overlay line and the camera
                            // fit below cover the whole file route.
                            if (pairs.length > 1) {
                                for (String pair : pairs) {
                                    String[] parts = pair.split(",");
                                    if (parts.length > 1) {
                                        double pointLatitude = Double.valueOf(parts[1]);
                                        double pointLongitude = Double.valueOf(parts[0]);
                                        GeoPoint geoPoint = new GeoPoint(pointLatitude, pointLongitude);
                                        linePoints.add(geoPoint);
                                        routePoints.add(geoPoint);
                                    }
                                }
                            }
                            SKPolyline polyline = StringUtils.createPolyline(linePoints);
                            polyline.a = polylineId;
                            polylineId++;
                            ((SKMapSurfaceViewIMap) fragment.map).addPolyline(polyline);
                        }
                        // After all placemarks, the camera is fitted to the collected points with
                        // the values 80 and 300. The same fit runs again below when there are at
                        // least two points.
                        fragment.fitBounds(MapDef.fromPoints(routePoints), 80, 300);
                    } catch (IOException ignored) {
                    }
                }
                // Overlay 189 holds the straight line between the itinerary stops.
                ((SKMapSurfaceViewIMap) fragment.map).clearOverlay(189);
                // At least two points are needed for a line. With zero or one point the overlay
                // stays cleared and the camera does not move.
                if (routePoints.size() > 1) {
                    SKPolyline polyline = StringUtils.createPolyline(routePoints);
                    polyline.a = 189;
                    ((SKMapSurfaceViewIMap) fragment.map).addPolyline(polyline);
                    fragment.fitBounds(MapDef.fromPoints(routePoints), 80, 300);
                }
                // The cursor is closed here only on a normal return. An exception thrown earlier
                // skips this line.
                StringUtils.closeQuietly(cursor);
                return markers;
            }
            case 23: {
                // Flips the favourite flag of the POI. It reads zfavorite, treats a failed or
                // empty query as not favourite, writes the inverse and returns it. For example,
                // zfavorite 1 writes false and returns false.
                AppSettings db = AppSettings.get(((PoiCouponPagerFragment) owner).getContext());
                int poiId = ((PoiItem) argument).poiId;
                boolean favorite;
                try (Cursor cursor = db.query("select zfavorite from zpoi where ZPOI.Z_PK=" + poiId, null)) {
                    favorite = cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 1;
                } catch (Throwable ignored) {
                    favorite = false;
                }
                boolean newFavorite = !favorite;
                RouteRow.setFavorite(poiId, db, newFavorite);
                return newFavorite;
            }
            case 24:
                ((BrowserListFragment) owner).handleEvent(((ListEvent) argument).payload);
                return null;
            case 25: {
                // argument is the item id as a string, and the target point supplies the item,
                // guide and travel ids.
                BrowserListFragment fragment = (BrowserListFragment) owner;
                AppSettings db = AppSettings.get(fragment.getContext());
                int itemId = StringUtils.toInt((String) argument);
                MapPoint targetPoint = fragment.targetPoint;
                Boolean added;
                // Success needs both steps: the attach must succeed and the guide must be
                // available. If the attach succeeds but the guide is not available, the result is
                // FALSE and the error is shown.
                if (PoiRules.attach(itemId, targetPoint.itemId, targetPoint.guideId, targetPoint.travelId, db)
                        && GuideQueries.isAvailable(fragment.targetPoint.guideId, db)) {
                    // When asked for, every unselected zcategory row is marked selected.
                    if (fragment.shouldSelectCategories()) {
                        QueryBuilder queries = fragment.getDb();
                        ContentValues values = new ContentValues();
                        values.put("ZISSELECTED", Integer.valueOf(1));
                        queries.update("zcategory", "   ZISSELECTED=0", values, null);
                    }
                    added = Boolean.TRUE;
                } else {
                    added = Boolean.FALSE;
                }
                return added;
            }
            case 26:
                return loadBrowserList();
            case 27: {
                // Saves the given location as the point's location. The post step then logs an
                // analytics event and closes the screen.
                OrderFragment fragment = (OrderFragment) owner;
                MapPoint point = fragment.point;
                Location location = (Location) argument;
                MarkerFactory.saveLocation(point, new GeoPoint(location), fragment.db());
                return null;
            }
            case 28: {
                // Waits 1.5 seconds, then imports the photo as a new journal entry for the current
                // travel. The post step selects the returned entry's uuid and opens the journal.
                Thread.sleep(1500L);
                JournalMainFragment journalMainFragment = (JournalMainFragment) owner;
                FragmentActivity activity = journalMainFragment.getActivity();
                Uri uri = (Uri) argument;
                String travelKey = TravelStore.current(true, journalMainFragment.getDb()).travelKey;
                return PhotoImporter.importPhoto(new JournalEntry(uri, 1, travelKey, activity), uri, true, true, activity);
            }
            default: {
                // Availability of the route toggle. It is FALSE when DistanceUtils reports the
                // feature disabled. Otherwise it is TRUE only when a route exists for the point's
                // item and travel.
                RouteToggleFragment fragment = (RouteToggleFragment) owner;
                Boolean available;
                if (!DistanceUtils.get(fragment.getContext()).enabled) {
                    available = Boolean.FALSE;
                } else {
                    MapPoint mapPoint = (MapPoint) argument;
                    available = RouteRow.findRoute(mapPoint.itemId, mapPoint.travelId, AppSettings.get(fragment.getContext())) != null;
                }
                return available;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Branches mirror doInBackground. Most re-check the owner first, because a screen can be
        // destroyed while the background step runs.
        switch (this.kind) {
            case 0: {
                DocumentFile documentFile = (DocumentFile) result;
                DocumentItem item = (DocumentItem) argument;
                DocumentsFragment fragment = (DocumentsFragment) owner;
                // The validity check comes before the argument is written to. An invalid fragment
                // therefore leaves the item unchanged.
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                String title = null;
                if (documentFile != null) {
                    title = documentFile.title;
                }
                // The loaded file name replaces the item's own name, and the same item is then
                // used for the log call and for opening the file.
                if (documentFile != null) {
                    item.fileName = documentFile.fileName;
                }
                String fileName = item.fileName;
                int id = item.id;
                NotificationHelper.logDocument(fragment.getContext(), id, fileName);
                HttpClient.open(item.fileName, title, "file://" + AppStorage.get(fragment.getContext()).rootPath(), false,
                        fragment.getActivity().getSupportFragmentManager());
                return;
            }
            case 1: {
                OffsetDateTime offsetDateTime = (OffsetDateTime) result;
                PhotoEntryFragment fragment = (PhotoEntryFragment) owner;
                // The saved result is not read. Finishing only tells the fragment the entry is
                // saved, and then hides the progress dialog shown in onPreExecute.
                fragment.onEntrySaved();
                ProgressDialogs.hide(fragment);
                return;
            }
            case 2:
                ((DocumentsView) owner).show((DocumentList) result);
                return;
            case 3: {
                Void unused = (Void) result;
                Fragment fragment = (TagFilterFragment) ((TagAdapter) owner).fragment;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                // Posts ListEvent(1) on the activity's event bus after the tag write, so the
                // update is published only once the database has changed.
                EventBus.of(fragment.getActivity()).post(new ListEvent(1));
                return;
            }
            case 4: {
                GoogleMapData mapData = (GoogleMapData) result;
                GoogleTripMapFragment fragment = (GoogleTripMapFragment) owner;
                // Previously shown markers are removed from the map and the group is dropped
                // before new ones are added, so repeated runs do not stack markers.
                if (ViewUtils.isInvalid(fragment) || mapData == null) {
                    return;
                }
                PolylineOptions polylineOptions = mapData.polyline;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                ArrayList markers = mapData.markers;
                if (fragment.map == null) {
                    return;
                }
                // Any selection is cleared because the markers it referred to are about to be
                // removed.
                fragment.clearSelection();
                fragment.selectedMarker = null;
                MarkerGroup markerGroup = fragment.markerGroup;
                if (markerGroup != null) {
                    ArrayList shownMarkers = markerGroup.markers;
                    if (shownMarkers != null) {
                        int size = shownMarkers.size();
                        for (int i = 0; i < size; i++) {
                            ((Marker) shownMarkers.get(i)).remove();
                        }
                        MarkerGroup currentGroup = fragment.markerGroup;
                        currentGroup.markers.clear();
                        currentGroup.markers = null;
                        currentGroup.bounds = null;
                        fragment.markerGroup = null;
                    }
                }
                // With no markers, the camera animates to the map definition's center at its zoom.
                // No new group is created then, so markerGroup stays null.
                if (markers.isEmpty()) {
                    MapDef mapDef = ((GoogleMtripMap) fragment.map).mapDef;
                    if (mapDef != null) {
                        GeoPoint center = mapDef.center();
                        if (center != null) {
                            GoogleMtripMap googleMtripMap = (GoogleMtripMap) fragment.map;
                            CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(center.toLatLng(), mapDef.zoom);
                            googleMtripMap.googleMap.animateCamera(newLatLngZoom);
                        }
                    }
                } else {
                    // singleMarker records whether exactly one marker was added. That case also
                    // goes to CameraUtils.fitBounds as its first argument.
                    fragment.singleMarker = markers.size() == 1;
                    boolean fitOnLoad = fragment.fitOnLoad;
                    GoogleMtripMap googleMtripMap = (GoogleMtripMap) fragment.map;
                    ArrayList addedMarkers = new ArrayList<>();
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    MarkerGroup newGroup;
                    if (markers.isEmpty()) {
                        newGroup = new MarkerGroup(builder, addedMarkers);
                    } else {
                        int size = markers.size();
                        int index = 0;
                        for (int i = 0; i < size; i++) {
                            MarkerOptions markerOptions = (MarkerOptions) markers.get(i);
                            markerOptions.zIndex(Float.MAX_VALUE - 200 - index);
                            Marker addMarker = googleMtripMap.googleMap.addMarker(markerOptions);
                            addedMarkers.add(addMarker);
                            builder.include(addMarker.getPosition());
                            index++;
                        }
                        // The camera fits the markers only on the first load. fitOnLoad is reset
                        // below on every path that reaches it, including the no-marker path.
                        if (fitOnLoad) {
                            CameraUtils.fitBounds(markers.size() == 1, builder, googleMtripMap);
                        }
                        newGroup = new MarkerGroup(builder, addedMarkers);
                    }
                    fragment.markerGroup = newGroup;
                }
                fragment.fitOnLoad = false;
                Polyline routeLine = fragment.routeLine;
                if (routeLine != null) {
                    routeLine.remove();
                }
                // The old route line is removed first. A new one is drawn only when the line has
                // at least two points.
                if (polylineOptions.getPoints().size() > 1) {
                    fragment.routeLine = ((GoogleMtripMap) fragment.map).googleMap.addPolyline(polylineOptions);
                }
                return;
            }
            case 5: {
                ArrayList markers = (ArrayList) result;
                GoogleTripMapFragment fragment = (GoogleTripMapFragment) owner;
                // Each marker option is wrapped in a ClusterMarker. setItems hands the whole set
                // to the cluster manager.
                if (ViewUtils.isInvalid(fragment) || markers == null || ViewUtils.isInvalid(fragment) || fragment.map == null) {
                    return;
                }
                ArrayList clusterMarkers = new ArrayList<>();
                int size = markers.size();
                for (int i = 0; i < size; i++) {
                    MarkerOptions markerOptions = (MarkerOptions) markers.get(i);
                    clusterMarkers.add(new ClusterMarker(markerOptions));
                }
                fragment.clusterManager.setItems(clusterMarkers);
                return;
            }
            case 6: {
                ArrayList annotations = (ArrayList) result;
                SkobblerTripMapFragment fragment = (SkobblerTripMapFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                TripMap map = fragment.map;
                // With no map yet, nothing is queued and the camera helper is not created.
                if (map == null) {
                    return;
                }
                ((SKMapSurfaceViewIMap) map).queueEvent(new DispatchRunnable(this, annotations, 20));
                // The camera helper is built once, with a MapCallback, and later runs reuse it.
                if (fragment.cameraHelper == null) {
                    fragment.cameraHelper = new androidx.camera.core.impl.e_2(new MapCallback(fragment, 1), fragment.getActivity());
                }
                return;
            }
            case 7: {
                SkobblerMapData mapData = (SkobblerMapData) result;
                SkobblerTripMapFragment fragment = (SkobblerTripMapFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                TripMap map = fragment.map;
                if (map == null) {
                    return;
                }
                ((SKMapSurfaceViewIMap) map).queueEvent(new DispatchRunnable(fragment, mapData, 18));
                // Overlays are refreshed after the marker update is queued on the map.
                fragment.refreshOverlays();
                return;
            }
            case 8: {
                ArrayList children = (ArrayList) result;
                CategoryItem category = (CategoryItem) argument;
                CategoryListFragment fragment = (CategoryListFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                // No children opens the category itself. Exactly one child opens that child
                // directly. More than one records the id as expanded and expands it by its string
                // id.
                if (StringUtils.isEmptyList(children)) {
                    fragment.openCategory(category);
                } else if (children.size() == 1) {
                    fragment.openCategory((CategoryItem) children.get(0));
                } else if (!children.isEmpty()) {
                    fragment.expandedIds.add(Integer.valueOf(category.id));
                    fragment.expander.expand("" + category.id);
                }
                return;
            }
            case 9:
                ((ServiceListController) owner).deliver(result);
                return;
            case 10: {
                Void unused = (Void) result;
                ((TipFilterAdapter) owner).fragment.reloadFilters();
                return;
            }
            case 11: {
                // fragment.poi is set even when null. A null POI leaves the form hidden and
                // unbound.
                RouteRow poi = (RouteRow) result;
                View view = (View) argument;
                PoiEditFragment fragment = (PoiEditFragment) owner;
                fragment.poi = poi;
                if (poi == null) {
                    return;
                }
                // The toggle is checked when the POI is not hidden.
                fragment.hiddenToggle.setChecked(!poi.hidden);
                String imageFile = fragment.poi.imageFile;
                // A stored image is decoded with bounds-first subsampling and posted with
                // runOnUiThread. A decode failure posts null.
                if (ImageFiles.exists(fragment.getContext(), imageFile)) {
                    String imageName = fragment.poi.imageFile;
                    Context context = fragment.getContext();
                    Bitmap photo = null;
                    try {
                        String path = ImageFiles.resolvePath(context, imageName);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        int sampleSize = ImageFiles.sampleSize(options, 70);
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = sampleSize;
                        photo = BitmapFactory.decodeFile(path, options2);
                    } catch (Throwable ignored) {
                    }
                    fragment.getActivity().runOnUiThread(new DispatchRunnable(fragment, photo, 26));
                }
                // The form fields are filled from the loaded POI, and the latitude and longitude
                // are kept on the fragment.
                fragment.nameInput.setValue(fragment.poi.name);
                RouteRow current = fragment.poi;
                fragment.latitude = current.latitude;
                fragment.longitude = current.longitude;
                fragment.cityInput.bind(current.city);
                fragment.descriptionInput.bind(fragment.poi.description);
                fragment.phoneInput.bind(fragment.poi.phone);
                fragment.websiteInput.bind(fragment.poi.website);
                // The save view becomes visible and clickable only here, after the fields hold the
                // loaded values.
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(fragment.saveListener);
                return;
            }
            case 12: {
                Bitmap bitmap = (Bitmap) result;
                PoiEditFragment fragment = (PoiEditFragment) owner;
                // The progress dialog is hidden before the validity check, so it is dismissed on
                // every return path.
                ProgressDialogs.hide(fragment);
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                // hasPhoto reflects whether decoding produced a bitmap.
                if (bitmap == null) {
                    fragment.hasPhoto = false;
                } else {
                    fragment.getActivity().runOnUiThread(new DispatchRunnable(fragment, bitmap, 26));
                    fragment.hasPhoto = true;
                }
                return;
            }
            case 13:
                ((GuideInfoListener) owner).onLoaded((GuideInfo) result);
                return;
            case 14: {
                String[] emails = (String[]) result;
                TripCreateFragment tripCreateFragment = (TripCreateFragment) owner;
                // A null result, or an empty first entry, leaves both the argument view and the
                // forward-email view as they were.
                if (ViewUtils.isInvalid(tripCreateFragment) || emails == null || StringUtils.isEmpty(emails[0])) {
                    return;
                }
                ((View) argument).setVisibility(View.VISIBLE);
                // The forward address is shown as the email. The user's own email fills the
                // message's format argument.
                String forwardEmail = emails[0];
                Object[] formatArgs = {emails[1]};
                ForwardEmailView forwardEmailView = tripCreateFragment.forwardEmailView;
                forwardEmailView.emailView.setText(forwardEmail);
                forwardEmailView.messageView.setText(forwardEmailView.getContext().getString(R.string.Please_make_sure_to_send_it_from_STRING__and_that_the_booking_dates_fall_within_the_trip_dates, formatArgs));
                forwardEmailView.setVisibility(View.VISIBLE);
                // The click listener gets the forward address with code 27.
                tripCreateFragment.forwardEmailView.setOnClickListener(new AmenityDetailClickListener(this, forwardEmail, 27));
                return;
            }
            case 15: {
                Spanned spanned = (Spanned) result;
                ItineraryViewHolder holder = (ItineraryViewHolder) owner;
                // onPreExecute hid the details view. It stays hidden when the text is null or when
                // the holder has moved to another row.
                if (spanned == null) {
                    return;
                }
                int rowIndex = ((ItineraryRow) argument).rowIndex;
                int boundIndex = holder.rowIndex;
                TextView detailsView = holder.detailsView;
                // The holder may have been rebound to another row meanwhile.
                if (rowIndex == boundIndex) {
                    detailsView.setVisibility(View.VISIBLE);
                    detailsView.setText(spanned);
                    detailsView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                return;
            }
            case 16: {
                LocateResult locateResult = (LocateResult) result;
                LocateMapActivity locateMapActivity = (LocateMapActivity) owner;
                // Nothing happens when the activity is invalid or the result is null, and the
                // progress bar then stays visible.
                if (!ViewUtils.isActivityInvalid(locateMapActivity) && locateResult != null) {
                    ((ProgressBar) argument).setVisibility(View.GONE);
                    try {
                        DistanceUtils.get(locateMapActivity.getApplicationContext()).getClass();
                        // The map fragment tagged CURRENT_FRAGMENT_MAP shows the result's mapDef.
                        // That mapDef can be null after an early return.
                        MapDef mapDef = locateResult.mapDef;
                        int requestLocate = LocateMapActivity.REQUEST_LOCATE;
                        Fragment mapFragment = locateMapActivity.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
                        if (mapFragment instanceof MapHost) {
                            ((MapHost) mapFragment).showMapDef(mapDef, false, true);
                        }
                        // If the lookup ran and there is no city area filter, the search text is
                        // restored. If the lookup ran with a filter, nothing more happens. If it
                        // did not run, the search text is restored and the no-result dialog is
                        // shown, but only when there is search text.
                        if (locateResult.checked) {
                            if (!locateResult.hasCityAreaFilter) {
                                String searchText = locateMapActivity.searchText;
                                if (searchText != null && searchText.length() > 0) {
                                    locateMapActivity.searchField.setText(locateMapActivity.searchText);
                                }
                            }
                        } else {
                            String searchText = locateMapActivity.searchText;
                            if (searchText != null && searchText.length() > 0) {
                                locateMapActivity.searchField.setText(locateMapActivity.searchText);
                                NoResultDialog.show(true, locateMapActivity.getSupportFragmentManager());
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 17: {
                Void unused = (Void) result;
                TripEntryActivity tripEntryActivity = (TripEntryActivity) owner;
                // The journal travel screen opens only when the activity is still valid and not
                // leaving.
                if (ViewUtils.isActivityInvalid(tripEntryActivity)) {
                    return;
                }
                int requestCode = GuideTripJournalTravelActivity.REQUEST_CODE;
                if (ViewUtils.isLeaving(tripEntryActivity)) {
                    return;
                }
                Launcher.start(tripEntryActivity, GuideTripJournalTravelActivity.class, false);
                return;
            }
            case 18: {
                Void unused = (Void) result;
                net.sharewire.googlemapsclustering.MarkerClusterManager clusterManager = (net.sharewire.googlemapsclustering.MarkerClusterManager) owner;
                // The visible bounds and zoom are read from the live map, so clustering uses the
                // camera as it is after the tree rebuild.
                GoogleMap googleMap = clusterManager.a;
                LatLngBounds latLngBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                float zoom = googleMap.getCameraPosition().zoom;
                // A ClusteringTask for those bounds and zoom is submitted through
                // BackgroundExecutor.
                clusterManager.e = BackgroundExecutor.submit(
                        new net.sharewire.googlemapsclustering.ClusteringTask(clusterManager, latLngBounds, zoom), clusterManager.e);
                return;
            }
            case 19:
                ((ItineraryListLoader) owner).onLoaded((ArrayList) result);
                return;
            case 20: {
                String fileName = (String) result;
                ChatFragment chatFragment = (ChatFragment) owner;
                if (ViewUtils.isInvalid(chatFragment)) {
                    return;
                }
                // The progress view shown in onPreExecute is hidden before the message is sent.
                chatFragment.progressView.setVisibility(View.GONE);
                FirebaseFirestore instance = FirebaseFirestore.getInstance();
                ChatMessage message = chatFragment.newMessage();
                message.type = 1;
                message.imageFileName = fileName;
                // An image message, type 1, naming the saved file is added to the thread's
                // messages collection. Failures are logged through LoggingFailureListener, and
                // completion goes to ChatCompleteListener.
                instance.collection("apps/tripmasters_guides/account_threads/" + chatFragment.threadId + "/messages").add(message)
                        .addOnFailureListener(new LoggingFailureListener(16))
                        .addOnCompleteListener(new ChatCompleteListener(chatFragment, 3));
                // The input is cleared right away, without waiting for the send to complete.
                chatFragment.messageInput.setText("");
                return;
            }
            case 21: {
                Object[] itinerary = (Object[]) result;
                MapGoogleFragment mapGoogleFragment = (MapGoogleFragment) owner;
                if (ViewUtils.isInvalid(mapGoogleFragment) || mapGoogleFragment.map == null || itinerary == null) {
                    return;
                }
                mapGoogleFragment.renderOverlays(itinerary);
                return;
            }
            case 22: {
                ArrayList markers = (ArrayList) result;
                MapSkFragment fragment = (MapSkFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                ((SKMapSurfaceViewIMap) fragment.map).queueEvent(new QueuedRunnable(this, markers, 6));
                // Annotations are refreshed after the marker list is queued on the map.
                fragment.refreshAnnotations();
                return;
            }
            case 23: {
                Boolean favorite = (Boolean) result;
                PoiCouponPagerFragment poiCouponPagerFragment = (PoiCouponPagerFragment) owner;
                if (ViewUtils.isInvalid(poiCouponPagerFragment)) {
                    return;
                }
                // The button label is one of two texts, chosen by the new favourite state. The
                // button is re-enabled because onPreExecute disabled it.
                boolean booleanValue = favorite;
                View favoriteView = poiCouponPagerFragment.favoriteBtn;
                if (favoriteView != null) {
                    favoriteView.setVisibility(View.VISIBLE);
                    poiCouponPagerFragment.favoriteBtn.setText(booleanValue ? " . " : " , ");
                }
                TextView textView = poiCouponPagerFragment.favoriteBtn;
                if (textView != null) {
                    textView.setEnabled(true);
                }
                // Only a POI that has just become a favourite and has an offer starts a
                // CouponTask, and only for a positive poiId.
                if (favorite && ((PoiItem) argument).offerId > 0) {
                    int poiId = poiCouponPagerFragment.poiId;
                    Context context = poiCouponPagerFragment.getContext();
                    if (poiId > 0) {
                        BackgroundExecutor.execute(new CouponTask(poiId, context, 1));
                    }
                }
                return;
            }
            case 24: {
                Void unused = (Void) result;
                // Posts ListEvent(3) once the fragment has handled the event's payload.
                EventBus.of(((BrowserListFragment) owner).getActivity()).post(new ListEvent(3));
                return;
            }
            case 25: {
                Boolean added = (Boolean) result;
                BrowserListFragment fragment = (BrowserListFragment) owner;
                // A successful attach closes the activity. A failed one shows the fragment's
                // error.
                if (ViewUtils.isInvalid(fragment) || added == null) {
                    return;
                }
                if (added) {
                    Launcher.close(fragment.getActivity());
                } else {
                    fragment.showError();
                }
                return;
            }
            case 26: {
                Boolean loaded = (Boolean) result;
                BrowserListFragment fragment = (BrowserListFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                // A successful load may show the tutorial, but never on the favourites browser. A
                // failed load presses back.
                if (StringUtils.isTrue(loaded)) {
                    if (fragment.shouldShowTutorial() && !(fragment instanceof FavoritesBrowserFragment)) {
                        Tutorials.show(fragment.tutorialKey, fragment);
                    }
                    return;
                }
                ((BaseActivity) fragment.getActivity()).backButton();
                return;
            }
            case 27: {
                Void unused = (Void) result;
                Fragment fragment = (OrderFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                // Logs an analytics bundle with item_category itinerary and action order, then
                // closes the screen.
                BundleBuilder params = new BundleBuilder(0);
                params.put("item_category", "itinerary");
                params.put("action", "order");
                Bundle bundle = params.bundle;
                NotificationHelper.trackEvent(fragment.getContext(), bundle);
                Navigation.close(fragment);
                return;
            }
            case 28: {
                JournalEntry entry = (JournalEntry) result;
                JournalMainFragment journalMainFragment = (JournalMainFragment) owner;
                if (ViewUtils.isInvalid(journalMainFragment)) {
                    return;
                }
                // Both progress indicators are hidden before the entry is checked. A null entry,
                // or one with an empty uuid, leaves the user on the journal.
                JournalMainFragment.hideProgressState(journalMainFragment);
                ProgressDialogs.hide(journalMainFragment);
                if (entry != null) {
                    String uuid = entry.uuid;
                    if (StringUtils.isEmpty(uuid)) {
                        return;
                    }
                    TravelStore.select(uuid, journalMainFragment.getDb());
                    GuideTripJournalActivity.open(journalMainFragment.getActivity());
                }
                return;
            }
            default: {
                Boolean available = (Boolean) result;
                RouteToggleFragment fragment = (RouteToggleFragment) owner;
                // The toggle is enabled only when a route is available. A missing holder skips the
                // update.
                if (ViewUtils.isInvalid(fragment) || available == null) {
                    return;
                }
                ToggleHolder toggleHolder = fragment.toggleHolder;
                if (toggleHolder != null) {
                    boolean booleanValue = available;
                    ((ToggleButton) toggleHolder.toggle).setEnabled(booleanValue);
                }
                return;
            }
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // Only kind 26 publishes progress. For every other kind this method does nothing.
        if (this.kind == 26) {
            BrowserListFragment fragment = (BrowserListFragment) owner;
            // values[0] is the step code. A missing or null code, or an invalid fragment, is
            // ignored.
            if (ViewUtils.isInvalid(fragment) || values == null || values.length < 1 || values[0] == null) {
                return;
            }
            switch (StringUtils.toInt(values[0])) {
                case 2: {
                    // searchReady makes the search wiring run once per fragment. That wiring
                    // appends the saved query, sets the fragment as listener of the clear button
                    // and attaches a SearchTextWatcher.
                    if (!fragment.searchReady) {
                        fragment.searchReady = true;
                        fragment.searchInput.append(StringUtils.orDefault(fragment.searchQuery, ""));
                        View cleanButton = fragment.getView().findViewById(R.id.cleanITV);
                        cleanButton.setOnClickListener(fragment);
                        fragment.searchInput.addTextChangedListener(new SearchTextWatcher(fragment, cleanButton, 1));
                    }
                    // For subject 900001 in favourite-list mode, the load-favourite button is
                    // hidden and back is shown. The display button becomes INVISIBLE, so it keeps
                    // its layout space.
                    if (fragment.subjectId == 900001 && NavigationState.get().mode == BrowseMode.FAVORITE_LIST) {
                        View loadFavoriteButton = fragment.getView().findViewById(R.id.loadFavoriteBtn);
                        loadFavoriteButton.setOnClickListener(fragment);
                        loadFavoriteButton.setVisibility(View.GONE);
                        fragment.getView().findViewById(R.id.backBtn).setVisibility(View.VISIBLE);
                        View displayButton = fragment.displayButton;
                        if (displayButton != null) {
                            displayButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    // In the add-to-trip modes back is hidden. The skip-list variant and guide
                    // mode show it, and other modes leave it as is.
                    if (NavigationState.get().mode == BrowseMode.ADD_TO_MY_TRIP
                            || NavigationState.get().mode == BrowseMode.ADD_TO_MY_TRIP_FROM_FAVORITE) {
                        fragment.getView().findViewById(R.id.backBtn).setVisibility(View.GONE);
                    } else if ((fragment instanceof GuideBrowserSkipListFragment)
                            || NavigationState.get().mode == BrowseMode.GUIDE) {
                        fragment.getView().findViewById(R.id.backBtn).setVisibility(View.VISIBLE);
                    }
                    // Attaches the adapter created in loadBrowserList, so step 2 must follow that
                    // creation.
                    BrowserAdapter adapter = fragment.adapter;
                    if (fragment.subjectId != 900001) {
                        fragment.getContext();
                    }
                    adapter.getClass();
                    fragment.listView.setAdapter(fragment.adapter);
                    SubjectInfo subject = fragment.subject;
                    // A date-based subject shows the Dates sort title with its own icon glyph.
                    if (subject != null && subject.isDateBased()) {
                        fragment.sortIcon.setText("'");
                        fragment.sortTitle.setText(R.string.Dates);
                    }
                    // The add and map buttons are bound last, after the list has its adapter.
                    fragment.bindAddButton(fragment.addButton);
                    fragment.bindMapButton(fragment.mapButton);
                    return;
                }
                case 3: {
                    // The same date-key test as in loadBrowserList picks the layout. Other keys
                    // read label and direction from positions 1 and 2.
                    if (!"trip_dates".equalsIgnoreCase(fragment.sortKey) && !"ac_date".equalsIgnoreCase(fragment.sortKey)) {
                        String sortKey = fragment.sortKey;
                        Object label = values[1];
                        BrowserListFragment.showSortHeader(fragment, sortKey, null, null, label != null ? label.toString() : "",
                                (Boolean) values[2]);
                        return;
                    }
                    // Date keys read the label from position 1, the range from positions 2 and 3,
                    // and the direction from position 4.
                    String sortKey = fragment.sortKey;
                    OffsetDateTime from = (OffsetDateTime) values[2];
                    OffsetDateTime to = (OffsetDateTime) values[3];
                    Object label = values[1];
                    BrowserListFragment.showSortHeader(fragment, sortKey, from, to, label != null ? label.toString() : "",
                            (Boolean) values[4]);
                    return;
                }
                case 4:
                    // overviewVisible is reset first and set true only when values[1] is Boolean
                    // true. Any other value, or an exception, hides the overview.
                    fragment.overviewVisible = false;
                    if (fragment.overviewView != null) {
                        try {
                            Object show = values[1];
                            if (show instanceof Boolean && (Boolean) show) {
                                fragment.overviewVisible = true;
                                fragment.overviewView.setVisibility(View.VISIBLE);
                                fragment.overviewView.setOnClickListener(new BrowserClickListener(fragment, 1));
                                return;
                            }
                            fragment.overviewView.setVisibility(View.GONE);
                            return;
                        } catch (Exception ignored) {
                            fragment.overviewView.setVisibility(View.GONE);
                            return;
                        }
                    }
                    return;
                case 5:
                    // tourVisible is reset first. The tour array is [show flag, image name, id].
                    fragment.tourVisible = false;
                    if (fragment.tourView != null) {
                        try {
                            Object[] tour = (Object[]) values[1];
                            if (tour != null) {
                                Object show = tour[0];
                                if (show instanceof Boolean && (Boolean) show) {
                                    fragment.tourVisible = true;
                                    ImageView imageView = (ImageView) fragment.tourView.findViewById(R.id.photoIV);
                                    imageView.setVisibility(View.GONE);
                                    // The picture view stays hidden unless the image name is
                                    // non-empty.
                                    Object image = tour[1];
                                    if (image != null) {
                                        String imageFile = image.toString();
                                        if (!StringUtils.isEmpty(imageFile)) {
                                            imageView.setVisibility(View.VISIBLE);
                                            // tour[2] is parsed as an int. A non-numeric value
                                            // throws, and the catch hides the card.
                                            PictureLoader.load(imageFile, Integer.parseInt(tour[2].toString()), null, imageView);
                                        }
                                    }
                                    fragment.tourView.setVisibility(View.VISIBLE);
                                    fragment.tourView.setOnClickListener(new BrowserClickListener(fragment, 2));
                                    return;
                                }
                            }
                            fragment.tourView.setVisibility(View.GONE);
                            return;
                        } catch (Exception ignored) {
                            fragment.tourView.setVisibility(View.GONE);
                            return;
                        }
                    }
                    return;
                case 6: {
                    // Sort and display visibility come from values[1], and the display mode comes
                    // from values[3].
                    boolean showSort = StringUtils.asBoolean(values[1]);
                    boolean showDisplay = StringUtils.asBoolean(values[1]);
                    boolean displayMode = StringUtils.asBoolean(values[3]);
                    View sortButton = fragment.sortButton;
                    View displayButton = fragment.displayButton;
                    // The display button is shown or hidden only when the sort button exists.
                    if (sortButton != null) {
                        if (showSort) {
                            sortButton.setVisibility(View.VISIBLE);
                        } else {
                            sortButton.setVisibility(View.GONE);
                        }
                        if (displayButton != null) {
                            if (showDisplay) {
                                displayButton.setVisibility(View.VISIBLE);
                            } else {
                                displayButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The display mode is applied to the text and icon only when display is shown.
                    if (!showDisplay) {
                        return;
                    }
                    CardStyler.applyDisplayMode(fragment.displayText, fragment.displayIcon, displayMode, false);
                    return;
                }
                case 7: {
                    // Adds the header decoration at index 0 and the spacing decoration at index 1,
                    // both built from the current adapter.
                    BrowserAdapter adapter = fragment.adapter;
                    fragment.listView.addItemDecoration(new HeaderDecoration(adapter), 0);
                    fragment.listView.addItemDecoration(new SpacingDecoration(
                            (int) fragment.getResources().getDimension(R.dimen.md_default_margin_in_card), adapter), 1);
                    return;
                }
                default:
                    return;
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Runs before doInBackground. Kinds 1, 12 and 28 show progress, and kinds 15, 20, 21, 23
        // and 26 prepare views. Every other kind does nothing.
        switch (this.kind) {
            case 1:
                // The progress shown here is hidden in onPostExecute case 1.
                ProgressDialogs.show(56300, (PhotoEntryFragment) owner);
                return;
            case 5:
                return;
            // The dialog is shown only for a valid fragment. onPostExecute case 12 hides it.
            case 12: {
                PoiEditFragment fragment = (PoiEditFragment) owner;
                if (ViewUtils.isInvalid(fragment)) {
                    return;
                }
                ProgressDialogs.show(56300, fragment);
                return;
            }
            case 15:
                ((ItineraryViewHolder) owner).detailsView.setVisibility(View.GONE);
                return;
            // The progress view is hidden again in onPostExecute case 20.
            case 20: {
                ChatFragment chatFragment = (ChatFragment) owner;
                if (!ViewUtils.isInvalid(chatFragment)) {
                    chatFragment.progressView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Tells the map fragment a load started, before markers are built.
            case 21:
                ((MapGoogleFragment) owner).onLoadStarted();
                return;
            // The favourite button stays disabled until onPostExecute case 23 re-enables it.
            case 23:
                ((PoiCouponPagerFragment) owner).favoriteBtn.setEnabled(false);
                return;
            // Looks up and stores every view that later steps use. onProgressUpdate and
            // loadBrowserList rely on these fields, so this must run before the first step is
            // published.
            case 26: {
                BrowserListFragment fragment = (BrowserListFragment) owner;
                View view = fragment.getView();
                // The tour and overview cards start hidden. Steps 5 and 4 may show them later.
                fragment.overviewView = view.findViewById(R.id.overViewSubjectLL);
                fragment.tourView = view.findViewById(R.id.tour_container_id);
                fragment.tourView.setVisibility(View.GONE);
                fragment.overviewView.setVisibility(View.GONE);
                fragment.addButton = view.findViewById(R.id.addNewPoiBtn);
                fragment.addButton.setVisibility(View.GONE);
                // The list gets a light grey background and is not treated as fixed size.
                fragment.listView = (StickyListHeadersRecyclerGridView) view.findViewById(R.id.recyclerViewList);
                fragment.listView.setBackgroundColor(ContextColors.getColor(fragment.getContext(), R.color.light_light_gray));
                fragment.listView.setHasFixedSize(false);
                // The span count comes from the fragment, in a vertical staggered grid.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(fragment.spanCount(),
                        StaggeredGridLayoutManager.VERTICAL);
                fragment.layoutManager = manager;
                // Sets the gap handling strategy to 2 and relayouts when it changed.
                manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                fragment.listView.setLayoutManager(fragment.layoutManager);
                // A null item animator turns off change animations.
                fragment.listView.setItemAnimator(null);
                fragment.mapButton = view.findViewById(R.id.mapBtn);
                // The no-favourites view is optional. It is hidden only when the layout has it.
                ViewGroup noFavoritesView = (ViewGroup) view.findViewById(R.id.noFavLL);
                fragment.noFavoritesView = noFavoritesView;
                if (noFavoritesView != null) {
                    noFavoritesView.setVisibility(View.GONE);
                }
                // Search views are stored here, but step 2 wires them.
                fragment.searchInput = (EditText) view.findViewById(R.id.searchEditText);
                fragment.cancelSearchButton = view.findViewById(R.id.cancelSearchBtn);
                fragment.displayButton = view.findViewById(R.id.displayBtnLL);
                fragment.displayText = (TextView) view.findViewById(R.id.textDisplayBtnTV);
                fragment.displayIcon = (TextView) view.findViewById(R.id.iconDisplayITV);
                fragment.displayButton.setOnClickListener(fragment);
                fragment.sortButton = view.findViewById(R.id.sortBtn);
                fragment.sortButton.setOnClickListener(fragment);
                fragment.filterLayout = (ViewGroup) view.findViewById(R.id.filterLL);
                fragment.filterLayout.setVisibility(View.GONE);
                fragment.topBar = view.findViewById(R.id.top_bar_layout);
                fragment.emptyView = view.findViewById(R.id.noItemSubjectLL);
                fragment.addPlaceButton = view.findViewById(R.id.addAPlaceBtn);
                fragment.emptyText = (TextView) view.findViewById(R.id.noItemSubjectTV);
                fragment.emptyIcon = (TextView) view.findViewById(R.id.noItemItemIconIV);
                fragment.noResultView = view.findViewById(R.id.noResultFoundTV);
                fragment.searchAddView = view.findViewById(R.id.searchAddPoiInListLL);
                fragment.searchButton = view.findViewById(R.id.searchBtn);
                fragment.searchButton.setOnClickListener(fragment);
                fragment.searchEditLayout = view.findViewById(R.id.searchEditBtnLL);
                // The fragment handles clicks for cancel-search, search, search-add, add-place,
                // sort and display.
                view.findViewById(R.id.cancelSearchBtn).setOnClickListener(fragment);
                fragment.searchAddView.setVisibility(View.GONE);
                fragment.searchAddView.setOnClickListener(fragment);
                View addPlaceButton = fragment.addPlaceButton;
                if (addPlaceButton != null) {
                    addPlaceButton.setOnClickListener(fragment);
                }
                return;
            }
            // Progress is shown only for a valid fragment. onPostExecute case 28 hides it.
            case 28: {
                JournalMainFragment journalMainFragment = (JournalMainFragment) owner;
                if (ViewUtils.isInvalid(journalMainFragment)) {
                    return;
                }
                ProgressDialogs.show(56300, journalMainFragment);
                return;
            }
            default:
                return;
        }
    }
}
