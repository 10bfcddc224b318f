/*
 * Runs one of thirty unrelated jobs for map, chat, journal, expense, search and worker screens,
 * chosen by the integer kind. For each kind, call() does the database, file or network work and
 * returns a value. accept(Object) casts that value to the type the same kind's call branch
 * produced and applies it to views, fragments, activities or work completers. onPreExecute() puts
 * the screen into a waiting state for the few kinds that need one. The only state is the three
 * final fields set by the constructors; which object sits in target and which in payload varies by
 * kind, and every branch casts them unchecked.
 */
package app.browse.map;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.screen.ActionHandler;
import app.annotations.AnnotationMapFragment;
import app.api.TravelApi;
import app.async.TaskHandle;
import app.binding.LiveDataBinder;
import app.bookmark.BookmarkEvent;
import items.ChatItem;
import app.categoryhost.CategoryHostFragment;
import app.chat.ChatCompleteListener;
import app.chat.ChatFragment;
import app.compat.ResourceColors;
import app.download.FormatLocales;
import app.download.ServerUrls;
import app.db.AppSettings;
import app.helpers2.AppUtils;
import app.dispatch2.SwitchRunnable;
import app.document.DocumentDialog;
import app.entry.JournalEntry;
import app.events.EventBus;
import app.exec.ExecutorUtils;
import app.expense.ExpenseRequest;
import app.expenses.ExpenseAdapter;
import app.expenses.ExpenseFragment;
import app.expenses.ExpenseReport;
import app.flight.FlightInfoQueries;
import app.geo.GeoRegion;
import app.geofence.SubjectModel;
import app.geofence.SwitchHolder;
import app.header.HeaderSource;
import app.holder.ViewHolder;
import app.home.FlightInfo;
import app.homeui.FlightInfoHolder;
import app.image.PictureLoader;
import app.itinerary.ItineraryRequest;
import app.journal.JournalSettingsDialog;
import app.journal.JournalShareDialog;
import journal.JournalDialogLauncher;
import journal.JournalFragment;
import app.link.LinkHolder;
import app.listener.FailureListener;
import app.location.CursorUtils;
import app.location.LocationHelper;
import app.map2.MapController;
import app.maphost.CameraUtils;
import app.maphost.MapHostFragment;
import app.mapui.BaseMapFragment;
import com.velbevik.view.travel.destination.map.navigation.CruiseNavigationMapFragment;
import app.message.ChatMessage;
import app.model.GuideBookmarks;
import app.model.JournalQueries;
import app.model.JournalStore;
import app.model.MapData;
import app.model.MapNode;
import app.model.MapPoint;
import app.model.ProfileInfo;
import app.model.RouteQueries;
import app.model.RouteRow;
import app.model.SubjectQueries;
import app.model.TripQueries;
import app.nav.Navigator;
import app.net.ApiResponse;
import app.overlay.MapFragment;
import app.overlay.MapOverlay;
import app.overlay.OverlayRunnable;
import app.picture.PictureFragment;
import app.poi.PoiClickListener;
import app.poi.PoiFragment;
import app.poi.PoiInfo;
import app.prefs.LocaleUtils;
import app.route.ProcessedItem;
import app.screen.ScreenUtils;
import app.search.SearchFragment;
import app.segment.LinkSpec;
import documents.Document;
import app.settings.DownloadSettings;
import app.itinerary.DispatchAdapter;
import subjects.AllSubjectsCategoryDialog;
import subjects.ClickHandler;
import subjects.SelectedSubjectCategoryDialog;
import app.subjecthost.SubjectHostFragment;
import app.suggest.SuggestionAdapter;
import app.travel.support.TravelSupport;
import app.task.SharedPrefs;
import app.text.KeyBuilder;
import app.time.DateFormats;
import app.toast.ToastUtils;
import app.trip.TripHelper;
import app.tripentry.TripHolder;
import app.urls.ImageUrls;
import app.util.FontCache;
import app.util.GeoCircle;
import app.util.LocaleHelper;
import app.util.NotificationHelper;
import app.util.OfflineState;
import app.util.StringUtils;
import app.version.ModelFragment;
import app.version.UpdateTask;
import app.view.AppStorage;
import app.view.ViewUtils;
import app.work.ApiBase;
import app.work.CommonHelpers;
import androidx.work.ExistingWorkPolicy;
import work.InputDataBuilder;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ListenableWorker;

import com.google.firebase.firestore.FirebaseFirestore;
import com.velbevik.map.SKMapSurfaceViewIMap;
import com.velbevik.map.google.GoogleMtripMap;
import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;
import com.velbevik.view.component.ImageViewWithCallBack;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.expense.workers.ExpenseWorker;
import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;
import com.velbevik.workers.app.SyncJournalPictureWorker;
import com.velbevik.workers.app.SyncJournalWorker;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKBoundingBox;
import com.skobbler.ngx.map.SKPolyline;
import com.tripmasters.guides.R;

import downloads.DownloadEvent;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Background job shared by many screens: {@code kind} selects the work done in {@link #call()},
 * the handling of its result in {@link #accept(Object)} and the state shown before it starts
 * in {@link #onPreExecute()}.
 */
public final class TaskDispatcher extends SharedPrefs {
    /**
     * Chooses the branch in call, accept and onPreExecute. Any value other than 0 to 28 runs
     * call's default branch, which marks a journal entry removed, and among those values accept
     * reacts only to 29.
     */
    public final int kind;
    /**
     * Usually the screen, holder or worker that accept updates. For kinds 19, 24 and 25 it is the
     * worker whose runWork call executes, and for kind 28 it is an adapter whose own payload holds
     * the share dialog to dismiss.
     */
    public final Object target;
    /**
     * Usually the input call works on, such as a Uri, a request object or an id string. For kinds
     * 19, 24 and 25 it is the completer that accept settles, and for kinds 4, 10, 13, 23 and 28 it
     * is the context-bearing host rather than the object being updated.
     */
    public final Object payload;

    /**
     * Stores the kind with its target and payload; all three fields are final, so a dispatcher is
     * tied to one job and one pair of objects for its whole life.
     */
    public TaskDispatcher(Object target, Object payload, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same three fields as the other constructor but takes payload before target, so
     * swapping the two arguments at a call site changes which object each branch casts.
     */
    public TaskDispatcher(Object payload, Object target, boolean unused, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }


    /**
     * Returns null where the job has nothing to hand on (kinds 0, 14, 15, 17 and 18) and a
     * Boolean, String, list, overlay, info object or intent otherwise. Exceptions from the helpers
     * propagate out of call except where a branch catches them, as in kinds 12, 19, 21, 24 and 25.
     */
    @Override
    public final Object call() throws Exception {
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            // Flips the guide bookmark: a bookmarked id is written back with 0 and an unbookmarked
            // one with 1, both read and written through the settings object from the activity's
            // getDb.
            case 0: {
                BaseGuideBrowserMapActivity mapActivity = (BaseGuideBrowserMapActivity) target;
                int bookmarkId = ((DownloadEvent) payload).id;
                data.AppSettings settings = mapActivity.getDb();
                GuideBookmarks.setBookmarked(bookmarkId, !GuideBookmarks.isBookmarked(bookmarkId, settings) ? 1 : 0, settings);
                return null;
            }

            // Answers whether a route can be shown. Element 0 says a route exists for the map id
            // and the current trip's city, guide and destination; element 1 adds that the guide is
            // downloaded. The download lookup only runs when a route exists, so the possible pairs
            // are {false,false}, {true,false} and {true,true}.
            case 1: {
                BaseGuideBrowserMapActivity mapActivity2 = (BaseGuideBrowserMapActivity) target;
                AppSettings db2 = AppSettings.getInstance(mapActivity2.getApplicationContext());
                int mapId = StringUtils.parseInt((String) payload);
                MapPoint point = mapActivity2.currentTrip;
                boolean result = RouteQueries.hasRoute(mapId, point.cityId, point.guideId, point.destinationId, db2);
                Boolean[] out;
                if (result) {
                    boolean isNet = LocationHelper.isDownloaded(mapActivity2.currentTrip.guideId, db2);
                    if (isNet) {
                        out = new Boolean[]{true, true};
                    } else {
                        out = new Boolean[]{true, false};
                    }
                } else {
                    out = new Boolean[]{false, false};
                }
                return out;
            }

            // The segment id and type from the dialog arguments are written onto the shared
            // Document before the request, because the request reads them from it and accept later
            // builds the content fragment from that same object.
            case 2: {
                DocumentDialog documentDialog = (DocumentDialog) target;
                Context context = documentDialog.getContext();
                Bundle args = documentDialog.getArguments();
                Document segmentState = (Document) payload;
                segmentState.segmentId = args.getInt("segmentId");
                segmentState.segmentType = args.getString("segmentType");
                net.ApiResponse response = TravelApi.getVoyageSegmentVcc(
                        context,
                        DownloadSettings.getGuideId(app.storage.AppSettings.get(context)),
                        segmentState.segmentId,
                        segmentState.segmentType);
                // Only an OK response passes its body on; anything else becomes null, which accept
                // treats like an empty body and answers with the no-card dialog.
                return ApiResponse.isOk(response) ? (String) response.body : null;
            }

            // Builds a marker overlay and an optional route line for the map fragment. When the
            // fragment is gone it returns null without touching the map, and accept skips a null
            // overlay.
            case 3: {
                ProcessedItem processedItem = (ProcessedItem) payload;
                MapFragment mapFragment = (MapFragment) target;
                MapOverlay mapOverlay = null;
                if (!ViewUtils.isFragmentGone(mapFragment)) {
                    mapOverlay = new MapOverlay();
                    Context context = mapFragment.getContext();
                    ((SKMapSurfaceViewIMap) mapFragment.mapView).clearAllItemsMap(false);
                    mapFragment.filterItems.clear();
                    HashMap fontCache = FontCache.cache;
                    Typeface typeface = Typeface.DEFAULT;

                    ArrayList mapNodes = processedItem.nodes;
                    int count = 0;
                    ArrayList route = processedItem.route;
                    Iterator iterator = mapNodes.iterator();
                    // Nodes whose coordinates fail the validity check are skipped without
                    // consuming an index, so markers get consecutive indexes. With four nodes of
                    // which the third is invalid, the markers carry indexes 0, 1 and 2.
                    while (iterator.hasNext()) {
                        MapNode mapNode = (MapNode) iterator.next();
                        double lat = mapNode.lat;
                        double lng = mapNode.lng;
                        if (FlightInfoQueries.isValidCoordinate(lat, lng)) {
                            int type = mapNode.type;
                            String name = mapNode.name;
                            Typeface typeface2 = Typeface.DEFAULT;
                            MapData mapData = StringUtils.createMarker(type, lat, lng, false, mapFragment.markerStyle, name, context);
                            mapData.label = name;
                            mapData.index = count;
                            mapOverlay.markers.add(mapData);
                            count = count + 1;
                        }
                    }

                    // The route line is built only when the processed item reports a route. The
                    // polyline holds its own copy of the route list, and the bounding box that
                    // accept later zooms to is computed from the same points.
                    if (processedItem.hasRoute()) {
                        ArrayList routeCopy = new ArrayList(route);
                        Resources res = mapFragment.getResources();
                        SKPolyline polyline = new SKPolyline();
                        polyline.a = 11;
                        polyline.e = 0;
                        // The line widths are given in dp and converted to pixels with the
                        // fragment's display metrics; the same four-float color is used for both
                        // fill and outline.
                        polyline.f = (int) StringUtils.dpToPx(2, res.getDisplayMetrics());
                        int a = (int) StringUtils.dpToPx(20, res.getDisplayMetrics());
                        polyline.h = (int) StringUtils.dpToPx(10, res.getDisplayMetrics());
                        polyline.g = a;
                        float[] color = {0.27450982f, 0.27450982f, 0.27450982f, 0.5f};
                        polyline.setColor(color);
                        polyline.setOutlineColor(color);
                        polyline.b = routeCopy;
                        mapOverlay.polyline = polyline;
                        mapOverlay.boundingBox = GeoRegion.boundingBoxOf(route);
                    }
                }
                return mapOverlay;
            }

            // Loads the stored header picture name through the header source's context; accept
            // turns it into a local path and an image URL.
            case 4:
                return TripQueries.getHeaderPicture(AppSettings.getInstance(ViewUtils.contextOf((HeaderSource) payload)));

            // Copies the picked image Uri into the subject's storage directory under a fresh
            // random file name, so each send gets its own file, and returns only the name, which
            // accept puts into the chat message.
            case 5: {
                String fileName = "a_chat_" + UUID.randomUUID().toString() + ".jpg";
                String subjectIdText = ((ChatFragment) target).subjectIdText;
                // The subject id parsed from the fragment's text selects the directory the copy
                // lands in.
                int subjectId = StringUtils.parseInt(subjectIdText);
                ChatFragment chatFragment = (ChatFragment) target;
                Context context = chatFragment.getContext();
                CursorUtils.copyUriToFile(new File(AppStorage.get(context).subjectDir(subjectId) + "/" + fileName).getAbsolutePath(),
                        (Uri) payload, chatFragment.getActivity());
                return fileName;
            }

            // Produces the list 1 to n+1, where n is the count DateFormats.daysBetween gives for
            // the point's start and end dates. With either date missing n stays 2, giving [1, 2,
            // 3]; a count of 4 gives [1, 2, 3, 4, 5].
            case 6: {
                ArrayList weeks = new ArrayList();
                OffsetDateTime start = ((MapPoint) payload).startDate;
                OffsetDateTime end = ((MapPoint) payload).endDate;
                long diffWeeks = 2L;
                if (start != null && end != null) {
                    diffWeeks = DateFormats.daysBetween(start, end);
                }
                int weeksCount = (int) (diffWeeks + 1L);
                for (int i = 0; i < weeksCount; i++) {
                    weeks.add(Integer.valueOf(i + 1));
                }
                return weeks;
            }

            // Converts the spec's HTML into a Spanned whose links take the url_html_color
            // resource; accept shows it only if the holder still displays the same spec id.
            case 7: {
                LinkSpec linkSpec = (LinkSpec) payload;
                String text = linkSpec.html;
                LinkHolder linkHolder = (LinkHolder) target;
                View view = linkHolder.textView;
                int linkColor = ResourceColors.getColor(view.getContext(), R.color.url_html_color);
                return StringUtils.linkify(text, linkColor, null, linkHolder.textView.getResources());
            }

            // Runs the handle's background step; a null handle yields null, and accept then takes
            // its no-handle path, which only resets the button.
            case 8:
                TaskHandle task = (TaskHandle) payload;
                return task != null ? task.runInBackground() : null;

            // Writes the subject's geofence flag, 1 when active and 0 otherwise, for its id, then
            // returns SubjectQueries.hasActiveGeofence on the updated table, which accept combines
            // with the radius bar to enable saving.
            case 9: {
                AppSettings settings = AppSettings.getInstance(((SwitchHolder) target).getContext());
                SubjectModel subjectModel = (SubjectModel) payload;
                settings.execSql(
                        CommonHelpers.concat("update zsubject set ZAGEOFENCEACTIVE=",
                                subjectModel.geofenceActive ? 1 : 0, subjectModel.getId(), " where zidmtrip ="),
                        null);
                return SubjectQueries.hasActiveGeofence(settings);
            }

            // Flips the offline flag of the main trip relation, where 1 becomes 0 and any other
            // value, NULL included, becomes 1, then reads the main trip's resulting offline state.
            // When it is not offline, the main voyage's destinations that have a download get
            // download status 2. The returned flag decides in accept between asking to delete data
            // and enqueueing the download worker.
            case 10: {
                TripEntryActivity tripEntryActivity = (TripEntryActivity) payload;
                AppSettings settings = AppSettings.getInstance(tripEntryActivity.getApplicationContext());
                settings.execSql(
                        " update ZTI_TRIPROLE_RELATION set ZISOFFLINE = (case when ZISOFFLINE==1 then 0 else 1 end)  where  ZTI_TRIPROLE_RELATION.zismain = 1 ",
                        null);

                boolean isPaused = OfflineState.isOffline(DownloadSettings.getMainTrip(-1, settings));
                if (!isPaused) {
                    ContentValues values = new ContentValues();
                    values.put("ZDOWNLOADSTATUS", 2);
                    String where = "   zvoyageid in (  select ZTI_TRIPROLE_RELATION.ZVOYAGEID FROM  ZTI_TRIPROLE_RELATION  WHERE   ZTI_TRIPROLE_RELATION.zismain=1  LIMIT 1)  AND  ZTI_DESTINATION.ZHASDOWNLOAD=1 ";
                    settings.update("ZTI_DESTINATION", where, values, null);
                    values.clear();
                }
                return isPaused;
            }

            // Builds the itinerary JSON for the query and point, loads it into the adapter and
            // recomputes the selection here in call, then marks the geo region dirty; accept only
            // stores the JSON and hides the loading view.
            case 11: {
                SearchFragment searchFragment = (SearchFragment) target;
                AppSettings settings = AppSettings.getInstance(searchFragment.getContext());
                String json = TripHelper.buildItinerary(searchFragment.sourceId, false, (MapPoint) payload, searchFragment.getQuery(), settings);
                searchFragment.adapter.setData(searchFragment.getQuery(), json);
                searchFragment.selection = searchFragment.adapter.findIndex(0, searchFragment.getPosition());
                GeoRegion.setDirty(true, settings);
                return json;
            }

            // Collects the annotations to show for a region. Visible unclustered annotations
            // already outside the region are kept and marked selected, while clustered ones and
            // those inside the region are excluded by id from a database query whose rows become
            // new annotations. Returns null if the fragment is gone or any annotation is not
            // MapData.
            case 12: {
                GeoRegion geoRegion = (GeoRegion) payload;
                ArrayList result = new ArrayList(200);
                AnnotationMapFragment mapFragment = (AnnotationMapFragment) target;
                Iterator iter = ((SKMapSurfaceViewIMap) mapFragment.mapView).getAllAnnotations().iterator();
                // Grows into a comma-separated list of annotation ids that the subject query must
                // leave out; splitToArray cuts it back on commas when the loop ends.
                String idsToExclude = "";

                while (true) {
                    // Once every annotation has been sorted the query runs; a fragment check on
                    // each row stops reading early if the fragment went away, and the rows
                    // gathered so far are still returned.
                    if (!iter.hasNext()) {
                        if (ViewUtils.isFragmentGone(mapFragment)) {
                            return null;
                        }
                        try {
                            Cursor cursor = LocationHelper.querySubjects(mapFragment.filterItems,
                                    StringUtils.splitToArray(",", idsToExclude), geoRegion,
                                    AppSettings.getInstance(mapFragment.getContext()));
                            try {
                                while (cursor != null && cursor.moveToNext()) {
                                    if (ViewUtils.isFragmentGone(mapFragment)) {
                                        break;
                                    }
                                    int id = com.bumptech.glide.CursorValues.getInt("_id", cursor);
                                    double lat = com.bumptech.glide.CursorValues.getDouble("ZA_ZLATITUDE", cursor);
                                    double lng = com.bumptech.glide.CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
                                    int subjectId = com.bumptech.glide.CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                                    MapData mapData = StringUtils.createAnnotation(id, lat, lng, false, -1,
                                            ((SKMapSurfaceViewIMap) mapFragment.mapView).createSubjectIcon(subjectId,
                                                    ResourceColors.getColor(mapFragment.getContext(),
                                                            R.color.gh_subject_un_selected_center),
                                                    com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor)),
                                            null);
                                    result.add(mapData);
                                }
                            } catch (Throwable error) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception ignored) {
                        }
                        return result;
                    }

                    SKAnnotation annotation = (SKAnnotation) iter.next();
                    if (ViewUtils.isFragmentGone(mapFragment) || !(annotation instanceof MapData)) {
                        return null;
                    }

                    MapData mapData2 = (MapData) annotation;
                    // Hidden annotations are neither kept nor added to the exclusion list, so the
                    // query may return a row for them again.
                    if (!mapData2.hidden) {
                        if (mapData2.clustered) {
                            idsToExclude = CommonHelpers.appendTo(String.valueOf(annotation.b), ",",
                                    KeyBuilder.builderOf(idsToExclude));
                        } else {
                            double lat2 = annotation.e.b;
                            double lng2 = annotation.e.a;
                            // The test reads e.b as latitude and e.a as longitude, and its edges
                            // are half-open: a latitude equal to latMax or a longitude equal to
                            // lonMin counts as outside, so such an annotation is kept in the
                            // result instead of being excluded from the query.
                            if (lat2 < geoRegion.latMax && lat2 >= geoRegion.latMin && lng2 > geoRegion.lonMin && lng2 <= geoRegion.lonMax) {
                                idsToExclude = CommonHelpers.appendTo(String.valueOf(annotation.b), ",",
                                        KeyBuilder.builderOf(idsToExclude));
                            } else {
                                mapData2.selected = true;
                                result.add(mapData2);
                            }
                        }
                    }
                }
            }

            // Resolves a label from the stored header picture for the given context; accept stores
            // it as the model fragment's versionName.
            case 13:
                return ViewUtils.resolveLabel((Context) payload, TripQueries.getHeaderPicture(AppSettings.getInstance(((Context) payload))));

            // Clears DISPLAY_ALL_PARAM, then flips one subject's user selection: a selected item
            // is written 0 and an unselected one 1. Kind 15 writes the same way; the two differ
            // only in accept, where kind 14 also dismisses its dialog.
            case 14: {
                AllSubjectsCategoryDialog dialog = (AllSubjectsCategoryDialog) target;
                LocaleUtils.getInstance(dialog.getContext()).putBoolean("DISPLAY_ALL_PARAM", false);
                ChatItem subjectItem = (ChatItem) payload;
                int selected = !subjectItem.selected ? 1 : 0;
                int subjectId = subjectItem.id;
                dialog.getAppSettings().execSql(
                        CommonHelpers.concat("update zsubject set ZISSELECTEDBYUSER=", selected, subjectId, " where zidmtrip="),
                        null);
                return null;
            }

            // Same preference and selection write as kind 14, done for the selected-subjects
            // dialog; its accept refreshes a SubjectHostFragment parent but leaves the dialog
            // open.
            case 15: {
                SelectedSubjectCategoryDialog dialog = (SelectedSubjectCategoryDialog) target;
                LocaleUtils.getInstance(dialog.getContext()).putBoolean("DISPLAY_ALL_PARAM", false);
                ChatItem subjectItem = (ChatItem) payload;
                int selected = !subjectItem.selected ? 1 : 0;
                int subjectId = subjectItem.id;
                dialog.getAppSettings().execSql(
                        CommonHelpers.concat("update zsubject set ZISSELECTEDBYUSER=", selected, subjectId, " where zidmtrip="),
                        null);
                return null;
            }

            // Gathers what the POI sheet needs in one pass. Every flag that depends on the route
            // row is false when no row exists for the fragment's poi id, and the name is then
            // empty.
            case 16: {
                MapPoint mapPoint = (MapPoint) payload;
                PoiInfo info = new PoiInfo();
                PoiFragment poiFragment = (PoiFragment) target;
                AppSettings settings = poiFragment.getAppSettings();
                RouteRow routeRow = RouteRow.findRow(poiFragment.poiId, settings);
                // Directions need a row that has directions with a positive count, on a point that
                // is enabled and not excluded.
                boolean hasDirections = routeRow != null && !mapPoint.excluded && mapPoint.enabled && routeRow.hasDirections && routeRow.directionCount > 0;
                info.name = routeRow != null ? routeRow.name : "";
                info.readOnly = mapPoint.readOnly;
                boolean canCreate = routeRow != null && routeRow.hasLocation();
                info.hasLocation = canCreate;
                boolean canShowButtons = true;
                boolean showDelete = false;
                // Editing stays off unless the fragment is editable. Then it is on by default and
                // follows user_can_edit_destination_itinerary when trip settings exist, which
                // optBoolean reads as false if the key is absent: editable with no settings allows
                // delete, editable with settings lacking the key does not.
                if (poiFragment.editable) {
                    org.json.JSONObject settingsJson = DownloadSettings.getTripSettings(settings);
                    if (settingsJson != null) {
                        canShowButtons = settingsJson.optBoolean("user_can_edit_destination_itinerary");
                    }
                    showDelete = canShowButtons;
                }
                info.canEdit = showDelete;
                boolean isAccommodation = routeRow != null && "accommodation".equalsIgnoreCase(routeRow.type);
                info.isAccommodation = isAccommodation;
                info.routeAvailable = hasDirections;
                info.alreadyRated = routeRow != null && routeRow.favorite && routeRow.favoriteCount > 0;
                // Accommodation can be rated when it has directions or a positive favorite count;
                // any other place only once its row is marked visited.
                if (isAccommodation) {
                    boolean hasFav = routeRow != null && routeRow.hasDirections && routeRow.directionCount > 0
                            || routeRow != null && routeRow.favoriteCount > 0;
                    info.canRate = hasFav;
                } else {
                    info.canRate = routeRow != null && routeRow.visited;
                }
                return info;
            }

            // Records the trip id under TRIP_TEMPLATE_ID_SHARE before importing that template;
            // accept then opens the home screen.
            case 17: {
                int tripId = ((ItineraryRequest) payload).tripId;
                AppSettings settings = AppSettings.getInstance(((SuggestedItineraryActivity) target).getApplicationContext());
                LocaleUtils.getInstance(settings.context).putInt(tripId, "TRIP_TEMPLATE_ID_SHARE");
                MapPoint.importTemplate(tripId, settings);
                return null;
            }

            // Deletes the journal entry with this uuid; accept has no branch for kind 18, so
            // nothing reacts to the result.
            case 18: {
                String uuid = (String) payload;
                AppSettings settings = ((JournalSettingsDialog) target).getAppSettings();
                JournalStore.deleteEntry(uuid, settings);
                return null;
            }

            // Runs the worker's own work and times it. An Exception becomes a failure result, so
            // accept still settles the completer, while any other Throwable is rethrown and skips
            // the duration log.
            case 19: {
                BaseWorker worker = (BaseWorker) target;
                long start = System.currentTimeMillis();
                ListenableWorker.Result result;
                try {
                    result = worker.runWork();
                } catch (Exception e) {
                    result = ListenableWorker.Result.failure();
                } catch (Throwable error) {
                    throw error;
                }
                // The start time was taken before runWork, so the logged duration covers the whole
                // run.
                BaseWorker.logDuration(start);
                return result;
            }

            // Deletes the expense on the server, then locally: by server id when it is positive,
            // and by the local id when that deleted nothing and a local id is set. For example,
            // expenseId 0 with local id abc skips the first delete and removes rows whose ZLOCALID
            // is abc. TRUE is returned for any OK response, even if no local row matched.
            case 20: {
                ExpenseFragment expenseFragment = (ExpenseFragment) target;
                Context context = expenseFragment.getContext();
                ExpenseRequest expenseRequest = (ExpenseRequest) payload;
                ApiResponse response = TravelSupport.sendPost("DELETE",
                        String.format(FormatLocales.locale, "%s://%s/%d/expenses/%d", "https", ServerUrls.host,
                                expenseRequest.tripId, expenseRequest.expenseId),
                        ApiBase.getAuthToken(context), "", true, context);
                Boolean ok = Boolean.FALSE;
                if (ApiResponse.isOk(response)) {
                    AppSettings settings = AppSettings.getInstance(context);
                    boolean deleted = false;
                    if (expenseRequest.expenseId > 0) {
                        deleted = settings.database.delete("ZEXPENSE", "zidmtrip=" + expenseRequest.expenseId, null) > 0;
                    }
                    if (!deleted && !StringUtils.isEmpty(expenseRequest.localId)) {
                        // sqlEscapeString wraps the local id in quotes and escapes quotes inside
                        // it, since this where clause is built by concatenation.
                        settings.deleteRows("ZEXPENSE", "ZLOCALID=" + DatabaseUtils.sqlEscapeString(expenseRequest.localId));
                    }
                    ok = Boolean.TRUE;
                }
                return ok;
            }

            // Asks the server to email the trip's expense report in the given language. Any
            // failure while building or sending, a JSON error included, yields null, which accept
            // reports as a send error.
            case 21: {
                ExpenseFragment expenseFragment = (ExpenseFragment) target;
                ExpenseReport expenseReport = (ExpenseReport) payload;
                int tripId = expenseReport.tripId;
                String email = expenseReport.email;
                String locale = expenseReport.language;
                Context context = expenseFragment.getContext();
                ApiResponse result = null;
                try {
                    String url = String.format(FormatLocales.locale, "%s://%s/%d/expenses/send_to_email", "https", ServerUrls.host, tripId);
                    org.json.JSONObject body = new org.json.JSONObject();
                    body.put("email", email);
                    body.put("language", locale);
                    result = TravelSupport.sendPostWithExtra("POST", url, ApiBase.getAuthToken(context), body, true, context);
                } catch (Throwable ignored) {
                }
                return result;
            }

            // The result is true when chat is disabled or the trip is restricted; accept hides the
            // chat button in that case and otherwise shows it and attaches its click handler.
            case 22: {
                CruiseNavigationMapFragment chatButtonFragment = (CruiseNavigationMapFragment) target;
                AppSettings settings = AppSettings.getInstance(chatButtonFragment.getContext());
                Boolean hidden = (!SubjectQueries.isChatEnabled(settings) || TripQueries.isRestricted(settings)) ? true : false;
                return hidden;
            }

            // Returns the cached home info when one exists; otherwise builds a fresh one from
            // stored preferences and the profile.
            case 23: {
                Context context = (Context) payload;
                AppSettings settings = AppSettings.getInstance(context);
                FlightInfo flightInfo = FlightInfoQueries.loadCached(settings);
                if (flightInfo == null) {
                    flightInfo = new FlightInfo();
                    String headerPicsJson = LocaleUtils.getInstance(context).getString("KEY_LOGIN_MOBILE_HEADER_PICTURES", "");
                    // Header pictures are parsed only when the stored string is neither empty nor
                    // "[]"; a malformed string makes the JSONArray constructor throw out of call.
                    if (!StringUtils.isEmpty(headerPicsJson) && !"[]".equalsIgnoreCase(headerPicsJson)) {
                        org.json.JSONArray headerArray = new org.json.JSONArray(headerPicsJson);
                        flightInfo.setHeaderPictures(headerArray);
                    }

                    ProfileInfo profile = ProfileInfo.load(AppSettings.getInstance(context));
                    flightInfo.loginInfo = profile;

                    String menuItemsJson = LocaleUtils.getInstance(context).getString("KEY_MENU_ITEMS", "");
                    // With no stored menu items the info is returned early, keeping header
                    // pictures and profile but skipping buildMenu.
                    if (StringUtils.isEmpty(menuItemsJson) || "[]".equalsIgnoreCase(menuItemsJson)) {
                        return flightInfo;
                    }

                    // Without a profile, -1 is passed as the profile id when reading menu flags;
                    // only element 1 of the returned flags is used, as the external messaging
                    // switch.
                    int profileId = profile != null ? profile.id : -1;
                    boolean[] menuFlags = DownloadSettings.getMenuFlags(profileId, AppSettings.getInstance(context));
                    boolean externalMessaging = menuFlags[1];

                    // The support panel is turned on when the profile's support contacts parse as
                    // JSON and contain any of the eight listed channels; no profile, an empty
                    // string or unparsable JSON leaves it off.
                    boolean supportPanel = false;
                    if (profile != null && !StringUtils.isEmpty(profile.supportContacts)) {
                        try {
                            org.json.JSONObject contacts = new org.json.JSONObject(profile.supportContacts);
                            if (contacts.has("email") || contacts.has("website") || contacts.has("whatsapp")
                                    || contacts.has("zendesk_chat") || contacts.has("zendesk_chat_account") || contacts.has("sms")
                                    || contacts.has("messenger") || contacts.has("phone")) {
                                supportPanel = true;
                            } else {
                                contacts.has("messenger");
                                supportPanel = false;
                            }
                        } catch (org.json.JSONException ignored) {
                            supportPanel = false;
                        }
                    }

                    // buildMenu receives the two computed flags, fixed values for the rest and the
                    // parsed menu items; menu items that are not valid JSON make this line throw.
                    flightInfo.buildMenu(false, externalMessaging, supportPanel, false, true, false, false, new org.json.JSONArray(menuItemsJson), false, (Context) payload);
                }
                return flightInfo;
            }

            // Same run-and-time rule as kind 19, for the journal picture sync worker; only its
            // accept settles the completer differently.
            case 24: {
                SyncJournalPictureWorker worker = (SyncJournalPictureWorker) target;
                long start = System.currentTimeMillis();
                ListenableWorker.Result future;
                try {
                    future = worker.runWork();
                } catch (Exception e) {
                    future = ListenableWorker.Result.failure();
                } catch (Throwable error) {
                    throw error;
                }
                BaseWorker.logDuration(start);
                return future;
            }

            // Same run-and-time rule as kind 19, for the journal sync worker, with the same
            // settling rule in accept.
            case 25: {
                SyncJournalWorker worker = (SyncJournalWorker) target;
                long start = System.currentTimeMillis();
                ListenableWorker.Result result;
                try {
                    result = worker.runWork();
                } catch (Exception e) {
                    result = ListenableWorker.Result.failure();
                } catch (Throwable error) {
                    throw error;
                }
                BaseWorker.logDuration(start);
                return result;
            }

            // Builds the share intent for the given picture; accept starts it only when it is not
            // null.
            case 26:
                return ((PictureFragment) target).buildShareIntent((String) payload);

            // Returns whether the trip is restricted; accept uses it to choose between a
            // fixed-radius circle around the region center and the region's own bounds.
            case 27:
                return TripQueries.isRestricted(((MapHostFragment) target).getDatabase());

            // Downloads the current journal as a PDF and wraps it in a send intent. A journal id
            // below 1, a failed download or an empty file path each give null.
            case 28: {
                FragmentActivity activity = (FragmentActivity) payload;
                AppSettings settings = AppSettings.getInstance(activity.getApplicationContext());
                int journalId = JournalStore.currentJournal(false, settings).id;
                Intent shareIntent = null;
                if (journalId >= 1) {

                    Context ctx = settings.context;
                    Locale apiLocale = FormatLocales.locale;
                    // The PDF is cached under the storage base path, named by journal id, and on
                    // success the response body is taken as the saved file's path.
                    String token = AppStorage.get(ctx).basePath();
                    String cacheKey = String.format(apiLocale, "%s/journals/%d.pdf", token, journalId);
                    String url = String.format(apiLocale, "%s://%s/v1/travelers/%d/journals/%d/pdf",
                            "https", "api.guideapp.example",
                            LocaleHelper.getTravelerId(ctx), journalId);
                    ApiResponse response = guides.FileFetch.save(url, ApiBase.getAuthToken(ctx), cacheKey);
                    if (response.isSuccess()) {
                        String pdfPath = (String) response.body;
                        if (!StringUtils.isEmpty(pdfPath)) {
                            Intent sendIntent = new Intent("android.intent.action.SEND");
                            // The read-permission flag lets the receiving app open the content Uri
                            // that StringUtils.toContentUri builds from the file.
                            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            sendIntent.setType("application/pdf");
                            sendIntent.putExtra("android.intent.extra.STREAM",
                                    StringUtils.toContentUri(new File(pdfPath), settings.context));
                            shareIntent = sendIntent;
                        }
                    }
                }
                return shareIntent;
            }

            // Handles every kind past 28, which accept treats as 29. The entry's picture file is
            // deleted when the entry is found, then the row is marked removed with a fresh update
            // time rather than deleted, and the result says whether any row matched the local id;
            // an unknown id still runs the update and returns false.
            default: {
                String localId = (String) payload;
                AppSettings settings = ((JournalDialogLauncher) target).fragment.getDatabase();
                JournalEntry entry = JournalQueries.findEntry(localId, settings);
                if (entry != null) {
                    JournalQueries.deletePicture(settings.context, entry.pictureName);
                }
                ContentValues values = new ContentValues();
                values.put("zremoved", "1");
                values.put("ZUPDATEDAT", DateFormats.nowMillis());
                int rows = settings.update("ZJOURNALENTRY",
                        " ZJOURNALENTRY.zidlocal=? ",
                        values,
                        new String[]{localId});
                return rows > 0;
            }
        }
    }

    /**
     * Most branches first check that their fragment or activity is still alive, since the screen
     * may have closed while call ran; branches with no such check touch their target directly.
     */
    @Override
    public void accept(Object o) {
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            // Posts BookmarkEvent(3) on the activity's event bus after the toggle has been stored.
            case 0:
                Void v = (Void) o;
                EventBus.get((BaseGuideBrowserMapActivity) target).post(new BookmarkEvent(3));
                break;

            // A downloaded route opens directly; a route that exists but is not downloaded
            // remembers the current pager page and prompts for download. No route, a null array or
            // a finishing activity does nothing.
            case 1:
                Boolean[] results = (Boolean[]) o;
                BaseGuideBrowserMapActivity mapActivity = (BaseGuideBrowserMapActivity) target;
                if (!mapActivity.isFinishing() && results != null) {
                    if (results[1]) {
                        Navigator.showRoute(mapActivity);
                    } else if (results[0]) {
                        mapActivity.currentPage = mapActivity.viewPager.getCurrentItem();
                        LiveDataBinder.promptDownload(mapActivity);
                    }
                }
                break;

            // On a null or empty body the progress is hidden and a no-card info dialog shown;
            // otherwise the body is stored on the same Document call filled, before the viewer
            // fragment is built from it.
            case 2: {
                String decrypted = (String) o;
                Document segmentState = (Document) payload;
                DocumentDialog documentDialog = (DocumentDialog) target;
                if (!ViewUtils.isFragmentGone(documentDialog)) {
                    ScreenUtils.hideProgress(documentDialog);
                    if (StringUtils.isEmpty(decrypted)) {
                        AppUtils.showInfoDialog(R.string.No_virtual_credit_card_available__,
                                documentDialog.getString(R.string.OK),
                                documentDialog.getString(R.string.No_virtual_credit_card_available__),
                                documentDialog);
                    } else {
                        segmentState.blobData = decrypted;
                        FragmentManager childFm = documentDialog.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = childFm.beginTransaction();
                        int containerId = R.id.fragment_container_document;
                        Fragment newFragment = DocumentDialog.createContentFragment(false, segmentState);
                        // Adds to the document container the viewer built from the filled
                        // document.
                        transaction.add(containerId, newFragment);
                        transaction.commit();
                    }
                }
                break;
            }

            // Drawing is queued as map events, markers first and the route line only when present.
            // The box is stored on the fragment even when null, which clears any earlier one, and
            // zooming uses 150 as padding on both axes.
            case 3: {
                MapOverlay overlay = (MapOverlay) o;
                MapFragment mapFragment = (MapFragment) target;
                if (!ViewUtils.isFragmentGone(mapFragment) && overlay != null) {
                    ((SKMapSurfaceViewIMap) mapFragment.mapView).queueEvent(
                            new OverlayRunnable(this, overlay, 0));

                    if (overlay.polyline != null) {
                        ((SKMapSurfaceViewIMap) mapFragment.mapView).queueEvent(
                                new OverlayRunnable(this, overlay, 1));
                    }

                    SKBoundingBox bounds = overlay.boundingBox;
                    mapFragment.boundingBox = bounds;
                    if (bounds != null) {
                        int padding = 150;
                        mapFragment.zoomToBounds(bounds, padding, padding);
                    }
                }
                break;
            }

            // Sizes the header image to the headerPicturePercentHeight fraction and loads it from
            // its local path with a URL built from that path. Nothing happens if the host is gone,
            // the path is empty or the target view is null.
            case 4: {
                String filePath = (String) o;
                View target2 = (View) target;
                HeaderSource headerSource = (HeaderSource) payload;
                if (!ViewUtils.isHostGone(headerSource) && !StringUtils.isEmpty(filePath) && target2 != null) {
                    Context context = ViewUtils.contextOf(headerSource);
                    if (context != null) {
                        float height = StringUtils.getFloatDimen(R.dimen.headerPicturePercentHeight, target2.getContext());
                        ImageViewWithCallBack image = target2.findViewById(R.id.headerIV);

                        ActionHandler.applyMaxSize(1.0f, height, image);
                        String path = AppStorage.get(context).picturePath(filePath);
                        String url = ImageUrls.buildImageUrl(path);
                        PictureLoader.load(path, url, AppStorage.get(context).basePath(), image);
                    }
                }
                break;
            }

            // Adds a chat message of type 1 naming the copied image file, created now and not yet
            // delivered, to the thread's messages collection in Firestore; the input field is
            // cleared as soon as the add starts, without waiting for it to finish.
            case 5: {
                String fileName = (String) o;
                ChatFragment chatFragment = (ChatFragment) target;
                if (!ViewUtils.isFragmentGone(chatFragment)) {
                    chatFragment.progressView.setVisibility(View.GONE);
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    ChatMessage message = new ChatMessage();
                    message.type = 1;
                    message.creatorID = CommonHelpers.appendTo(chatFragment.userId, "", new StringBuilder());
                    message.delivered = false;

                    message.createdAt = new Date();
                    message.imageFileName = fileName;
                    String path = "apps/tripmasters_guides/threads/" + chatFragment.threadId + "/messages";
                    firestore.collection(path).add(message)
                            .addOnFailureListener(new FailureListener(16))
                            .addOnCompleteListener(new ChatCompleteListener(chatFragment, 3));
                    chatFragment.messageInput.setText("");
                }
                break;
            }

            // Hands the numbered list to the suggestion adapter, with no liveness check.
            case 6: {
                ArrayList items = (ArrayList) o;
                ((SuggestionAdapter) target).setItems(items);
                break;
            }

            // The text is shown only when the holder's current id still matches the spec this job
            // was started for; on a mismatch or null text the container is hidden. A spec with id
            // 5 on a holder now showing id 7 stays hidden.
            case 7: {
                Spanned spanned = (Spanned) o;
                LinkHolder holder = (LinkHolder) target;
                if (spanned != null) {
                    LinkSpec spec = (LinkSpec) payload;
                    if (spec.id == holder.currentId) {
                        holder.container.setVisibility(View.VISIBLE);
                        TextView textView = holder.textView;
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(spanned);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        break;
                    }
                }
                holder.container.setVisibility(View.GONE);
                break;
            }

            // Clears the waiting flag first. With no handle or a false onResult, the button is
            // reset if resetOnFinish is set and both views exist. With a true onResult and both
            // views present, the content is re-enabled or hidden and the progress hidden. Any
            // exception here resets the button.
            case 8: {
                WaitingButton button = (WaitingButton) target;
                button.waiting = false;
                TaskHandle task = (TaskHandle) payload;
                try {
                    if (task == null || !task.onResult(o)) {
                        if (button.resetOnFinish && button.contentView != null && button.progressView != null) {
                            button.reset();
                        }
                    } else if (button.contentView == null || button.progressView == null) {
                        if (button.resetOnFinish && button.contentView != null && button.progressView != null) {
                            button.reset();
                        }
                    } else {
                        if (button.keepEnabled) {
                            button.contentView.setEnabled(true);
                        } else if (button.hideContent) {
                            button.contentView.setVisibility(View.INVISIBLE);
                        }
                        button.progressView.setElevation(0.0f);
                        button.progressView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ignored) {
                    button.reset();
                }
                break;
            }

            // Saving is enabled only when call reported true and the radius bar is above 0,
            // undoing the disable done in onPreExecute.
            case 9: {
                Boolean hasChanges = (Boolean) o;
                SwitchHolder holder = (SwitchHolder) target;
                if (!ViewUtils.isFragmentGone(holder) && holder.saveButton != null && hasChanges != null && holder.radiusBar != null) {
                    boolean enableButton = hasChanges && holder.radiusBar.getProgress() > 0;
                    holder.saveButton.setEnabled(enableButton);
                }
                break;
            }

            // A true result, meaning the trip is now offline, asks whether to delete guides and
            // maps; false enqueues the main download worker as unique work with KEEP, so one
            // already queued under that name is not replaced. Both paths log a select_content
            // event whose value is the inverse of the result.
            case 10: {
                Boolean previousState = (Boolean) o;
                TripEntryActivity activity = (TripEntryActivity) payload;
                if (!ViewUtils.isActivityGone(activity)) {
                    TripHolder tripHolder = (TripHolder) ((ViewHolder) target).item;
                    if (tripHolder != null) {
                        TripEntryActivity host = tripHolder.activity;
                        int requestCode = TripEntryActivity.NONE_CODE;
                        if (!host.isFinishing()) {
                            host.hideLoading();
                            if (previousState) {
                                AppUtils.showLoadingDialog(R.string.Do_you_want_to_delete_guides_and_maps__,
                                        host.getString(R.string.Delete),
                                        host.getString(R.string.NO),
                                        host.getString(R.string.Do_you_want_to_delete_guides_and_maps__), null, host);
                            } else {
                                Context appContext = host.getApplicationContext();
                                InputDataBuilder inputDataBuilder = new InputDataBuilder(0);
                                Boolean disabled = Boolean.FALSE;
                                Map values = inputDataBuilder.values;
                                values.put("KEY_AI4", disabled);
                                values.put("KEY_AI3", disabled);
                                values.put("KEY_AI5", 232);
                                OneTimeWorkRequest workRequest = BaseWorker.buildRequest(2020, true, DownloadWorker.class, inputDataBuilder);
                                ApiBase.getWorkManager(appContext)
                                        .enqueueUniqueWork(BaseWorker.uniqueWorkName(appContext, DownloadWorker.class, "main_loader"),
                                                ExistingWorkPolicy.KEEP, workRequest);
                            }

                            Bundle params = new Bundle();
                            params.putBoolean("value", !previousState);
                            params.putString("content_type", "offline_data_download");
                            NotificationHelper.logEvent(host.getApplicationContext(), "select_content", params);
                        }
                    }
                }
                break;
            }

            // Stores the JSON on the fragment and hides the loading view; the adapter was already
            // filled in call.
            case 11: {
                String query = (String) o;
                SearchFragment searchFragment = (SearchFragment) target;
                if (!ViewUtils.isFragmentGone(searchFragment)) {
                    searchFragment.resultJson = query;
                    searchFragment.loadingView.hide();
                    if (searchFragment.sourceId != 900001) {
                        searchFragment.getContext();
                    }
                }
                break;
            }

            // The collected annotations are applied through a queued map event rather than
            // directly on this thread.
            case 12: {
                ArrayList annotations = (ArrayList) o;
                BaseMapFragment mapHost = (AnnotationMapFragment) target;
                if (!ViewUtils.isFragmentGone(mapHost)) {
                    MapController mapController = mapHost.mapView;
                    if (mapController != null) {
                        ((SKMapSurfaceViewIMap) mapController).queueEvent(
                                new SwitchRunnable(this, annotations, 8));
                    }
                }
                break;
            }

            // Stores the label as versionName and schedules an UpdateTask on the main thread only
            // while the fragment is not paused.
            case 13: {
                String versionName = (String) o;
                ModelFragment modelFragment = (ModelFragment) target;
                modelFragment.versionName = versionName;
                if (!modelFragment.paused) {
                    ExecutorUtils.runOnMain(new UpdateTask(modelFragment));
                }
                break;
            }

            // Refreshes a CategoryHostFragment parent and then dismisses the dialog, provided the
            // dialog is still alive.
            case 14: {
                Void v2 = (Void) o;
                AllSubjectsCategoryDialog dialog = (AllSubjectsCategoryDialog) target;
                if (!ViewUtils.isFragmentGone(dialog)) {
                    Fragment parent = dialog.getParentFragment();
                    if (parent instanceof CategoryHostFragment) {
                        ((CategoryHostFragment) parent).refresh();
                    } else {
                        dialog.getActivity();
                    }
                    dialog.dismissSafely();
                }
                break;
            }

            case 15: {
                Void v3 = (Void) o;
                SelectedSubjectCategoryDialog dialog = (SelectedSubjectCategoryDialog) target;
                if (!ViewUtils.isFragmentGone(dialog)) {
                    Fragment parent = dialog.getParentFragment();
                    if (parent instanceof SubjectHostFragment) {
                        ((SubjectHostFragment) parent).refresh();
                    } else {
                        dialog.getActivity();
                    }
                }
                break;
            }

            // Fills the POI sheet. The direction row is clickable only with a location, otherwise
            // its icon and label are greyed. The delete row is hidden when editing is off, the
            // place is accommodation or the point is read-only; the rate row and its label follow
            // canRate and alreadyRated.
            case 16: {
                PoiInfo poiInfo = (PoiInfo) o;
                PoiFragment poiFragment = (PoiFragment) target;
                if (poiInfo != null && !ViewUtils.isFragmentGone(poiFragment)) {
                    View root = poiFragment.getView();
                    TextView poiTitle = root.findViewById(R.id.poiNameTV);
                    poiTitle.setText(poiInfo.name);
                    int disabledColor = ResourceColors.getColor(poiFragment.getContext(), R.color.ultraLightGreyColor);
                    if (poiInfo.hasLocation) {
                        root.findViewById(R.id.directionRow).setOnClickListener(
                                new PoiClickListener(this, 0));
                    } else {
                        ((TextView) root.findViewById(R.id.iconDirection)).setTextColor(disabledColor);
                        ((TextView) root.findViewById(R.id.iconDirectionTV)).setTextColor(disabledColor);
                    }
                    if (!poiInfo.canEdit || poiInfo.isAccommodation) {
                        root.findViewById(R.id.deleteRow).setVisibility(View.GONE);
                    } else if (poiInfo.readOnly) {
                        root.findViewById(R.id.deleteRow).setVisibility(View.GONE);
                    } else {
                        root.findViewById(R.id.deleteRow).setOnClickListener(
                                new PoiClickListener(this, 1));
                    }
                    poiFragment.rateRow.setVisibility(poiInfo.canRate ? View.VISIBLE : 8);
                    poiFragment.routeAvailable = poiInfo.routeAvailable;
                    if (poiInfo.canRate) {
                        poiFragment.rateLabel.setText(poiInfo.alreadyRated ? R.string.Rate_it : R.string.Rate_the_place);
                    }
                }
                break;
            }

            // Opens the home screen after the template import unless the activity is finishing.
            case 17: {
                Void v4 = (Void) o;
                Activity activity = (SuggestedItineraryActivity) target;
                if (!activity.isFinishing()) {
                    Navigator.openHome(activity, false);
                }
                break;
            }

            // Settles the worker's future: cancelled if the worker stopped running while call ran,
            // otherwise set to the result, including the failure result an Exception produced.
            case 19: {
                ListenableWorker.Result workResult = (ListenableWorker.Result) o;
                Completer completer = (Completer) payload;
                BaseWorker worker = (BaseWorker) target;
                if (!worker.isRunning()) {
                    completer.setCancelled();
                } else {
                    completer.set(workResult);
                }
                break;
            }

            // A successful delete starts an expense sync that replaces any pending one, but only
            // when the network check passes; otherwise it just stops the refresh indicator. A
            // failed delete shows the delete error, and a null result does nothing.
            case 20: {
                Boolean success = (Boolean) o;
                ExpenseFragment expenseFragment = (ExpenseFragment) target;
                if (!ViewUtils.isFragmentGone(expenseFragment) && success != null) {
                    if (success) {
                        if (AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, expenseFragment)) {
                            LifecycleOwner lifecycleOwner = expenseFragment.getViewLifecycleOwner();
                            ExpenseAdapter expenseAdapter = expenseFragment.adapter;
                            Context context = expenseFragment.getContext();
                            ExpenseWorker.enqueueSync(ExistingWorkPolicy.REPLACE, lifecycleOwner, expenseAdapter, context);
                        } else {
                            expenseFragment.refreshLayout.setRefreshing(false);
                        }
                    } else {
                        expenseFragment.showDeleteError();
                    }
                }
                break;
            }

            // Toasts success or failure, counting a null response as failure, and resets the send
            // button in both cases.
            case 21: {
                ApiResponse response = (ApiResponse) o;
                ExpenseFragment expenseFragment = (ExpenseFragment) target;
                if (!ViewUtils.isFragmentGone(expenseFragment)) {
                    if (response != null && response.isSuccess()) {
                        ToastUtils.show(expenseFragment.rootView, R.string.The_expense_report_has_been_sent);
                    } else {
                        ToastUtils.show(expenseFragment.rootView,
                                R.string.There_was_an_error_while_sending_your_expense_report);
                    }
                    WaitingButton exportButton = expenseFragment.sendButton;
                    if (exportButton != null) {
                        exportButton.reset();
                    }
                }
                break;
            }

            // A null result leaves the button as it is; otherwise it is hidden or shown with its
            // click handler.
            case 22: {
                Boolean shouldHide = (Boolean) o;
                View chatButton = (View) payload;
                CruiseNavigationMapFragment chatFragment = (CruiseNavigationMapFragment) target;
                if (shouldHide != null && !ViewUtils.isFragmentGone(chatFragment)) {
                    if (shouldHide) {
                        chatButton.setVisibility(View.GONE);
                    } else {
                        chatButton.setVisibility(View.VISIBLE);
                        chatButton.setOnClickListener(new ClickHandler(chatFragment, 8));
                    }
                }
                break;
            }

            // Binds the home info to the holder, with no liveness check.
            case 23: {
                FlightInfo flightInfo = (FlightInfo) o;
                FlightInfoHolder holder = (FlightInfoHolder) target;
                holder.bind(flightInfo);
                break;
            }

            // Follows kind 19, except that a result whose output data has up_j set to true leaves
            // the completer unsettled here.
            case 24: {
                ListenableWorker.Result workResult = (ListenableWorker.Result) o;
                Completer completer = (Completer) payload;
                SyncJournalPictureWorker worker = (SyncJournalPictureWorker) target;
                if (!worker.isRunning()) {
                    completer.setCancelled();
                } else if (workResult == null || !workResult.getOutputData().getBoolean("up_j", false)) {
                    completer.set(workResult);
                }
                break;
            }

            // Same settling rule as kind 19.
            case 25: {
                ListenableWorker.Result workResult = (ListenableWorker.Result) o;
                Completer completer = (Completer) payload;
                SyncJournalWorker worker = (SyncJournalWorker) target;
                if (!worker.isRunning()) {
                    completer.setCancelled();
                } else {
                    completer.set(workResult);
                }
                break;
            }

            // Hides progress and logs a picture share whether or not an intent was built; the
            // activity starts only for a non-null intent.
            case 26: {
                Intent intent = (Intent) o;
                PictureFragment pictureFragment = (PictureFragment) target;
                if (!ViewUtils.isFragmentGone(pictureFragment)) {
                    ScreenUtils.hideProgress(pictureFragment);
                    NotificationHelper.logShare(pictureFragment.getContext(), -1, "picture");
                    if (intent != null) {
                        pictureFragment.startActivity(intent);
                    }
                }
                break;
            }

            // A restricted trip moves the camera to the bounds of a fixed-radius circle around the
            // region's center; otherwise to the region's own bounds.
            case 27: {
                Boolean transitRoute = (Boolean) o;
                GeoRegion region = (GeoRegion) payload;
                BaseMapFragment mapFragment = (MapHostFragment) target;
                if (!ViewUtils.isFragmentGone(mapFragment)) {
                    CameraUtils.moveCamera(false, StringUtils.isTrue(transitRoute),
                            StringUtils.isTrue(transitRoute)
                                    ? GeoCircle.around(region.getCenter(), 321.868).toBounds()
                                    : region.toBounds(),
                            -1.0f, (GoogleMtripMap) mapFragment.mapView);
                }
                break;
            }

            // With a live activity and a built intent, hides progress, shares the PDF and
            // dismisses the share dialog held in the adapter's payload; a null intent leaves the
            // progress and the dialog as they are.
            case 28: {
                Intent intent = (Intent) o;
                FragmentActivity activity = (FragmentActivity) payload;
                if (!ViewUtils.isActivityGone(activity) && intent != null) {
                    ScreenUtils.hideProgress(activity);
                    TripHelper.shareIntent(intent, activity);
                    ((JournalShareDialog) ((DispatchAdapter) target).payload).dismiss();
                }
                break;
            }

            // Reloads the entries and the publish button after the removal, whatever the Boolean
            // says, as long as it is not null.
            case 29: {
                Boolean success = (Boolean) o;
                JournalFragment journalFragment = ((JournalDialogLauncher) target).fragment;
                if (!ViewUtils.isFragmentGone(journalFragment) && success != null) {
                    journalFragment.loadJournalEntries();
                    journalFragment.updatePublishButton();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Prepares the screen before call only for kinds 2, 5, 7, 8, 9, 26 and 28; kind 3 and every
     * other kind do nothing here.
     */
    @Override
    public void onPreExecute() {
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            // Progress shown here is hidden again by accept for the same kind.
            case 2:
                ScreenUtils.showProgress(56500, (DocumentDialog) target);
                break;
            case 3:
                break;
            case 5:
                // Shows the chat progress that accept hides once the image copy is done.
                if (!ViewUtils.isFragmentGone((ChatFragment) target)) {
                    ((ChatFragment) target).progressView.setVisibility(View.VISIBLE);
                }
                break;
            // The text stays hidden until accept confirms the holder still shows the same spec.
            case 7:
                ((LinkHolder) target).textView.setVisibility(View.GONE);
                break;
            // Calls the handle's onStart before showing the waiting state; accept later clears the
            // waiting flag.
            case 8:
                TaskHandle task = (TaskHandle) payload;
                if (task != null) {
                    task.onStart();
                }
                ((WaitingButton) target).showWaiting();
                break;
            // Keeps saving disabled until accept has the geofence result.
            case 9:
                ((SwitchHolder) target).saveButton.setEnabled(false);
                break;
            case 26:
                ScreenUtils.showProgress(56300, (PictureFragment) target);
                break;
            // Progress is shown only for a live activity.
            case 28:
                FragmentActivity activity = (FragmentActivity) payload;
                if (!ViewUtils.isActivityGone(activity)) {
                    ScreenUtils.showProgress(56300, activity);
                    break;
                }
                break;
            default:
                break;
        }
    }

    private final void doNothing() {
    }
}
