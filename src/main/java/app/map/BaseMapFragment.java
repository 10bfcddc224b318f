/*
 * Builds the list of markers to draw on the map, starting from the annotations already on the map
 * surface and adding rows read from the database, then passes that list to the map's event queue.
 * onSetup turns on the location layer, queues a task and calls refreshMap. loadAnnotations drops
 * hidden annotations and route endpoints, applies the visible-tile rules, and then queries either
 * the locations inside the current tile or, when the favorites-only preference is set, the
 * locations whose ids were not already loaded. During a route it adds the start, end and selected
 * markers last. It reads routeStart, routeEnd, selectedAnnotation and selectedData, which are
 * shared with subclasses.
 */
package app.map;

import android.database.Cursor;

import background.BackgroundExecutor;

import com.bumptech.glide.CursorValues;
import com.velbevik.map.SKMapSurfaceViewIMap;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKAnnotation;

import dispatch.DispatchTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import locations.LocationHelper;

import mapview.MapViewFragment;

import model.MapData;
import model.SubjectDao;

import preferences.LocaleUtils;

import queue.QueuedTask;

import settings.AppSettings;

import tiles.TileDef;

import ui.ViewUtils;

import util.DistanceUtils;
import util.StringUtils;

/**
 * Fragment qui affiche la carte
 */
public abstract class BaseMapFragment extends MapViewFragment<ArrayList<MapData>> {


    // Tâche en arrière-plan, annulée à la destruction du fragment
    public Future loadTask;

    /**
     * The QueuedTask with code 8 is queued on the map surface before refreshMap runs, after the
     * location layer is enabled.
     */
    @Override
    public void onSetup() {
        ((SKMapSurfaceViewIMap) skMapViewHolder).setEnableMyLocation(true);
        DistanceUtils.getInstance(getContext());
        ((SKMapSurfaceViewIMap) skMapViewHolder).queueEvent(new QueuedTask(this, 8));
        refreshMap();
    }


    /**
     * Declared final and empty, so subclasses cannot hook in here; setup work goes in onSetup
     * instead.
     */
    @Override
    public final void onMapViewReady() {
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, then the pending background load is cancelled and
        // the field cleared so the Future is no longer referenced.
        super.onDestroy();
        BackgroundExecutor.cancel(loadTask);
        loadTask = null;
    }

    @Override
    public ArrayList<MapData> loadAnnotations() {
        // This list is returned by both the normal path and the outer catch, so a failure partway
        // through gives back the markers collected so far; only the finishing checks return null.
        ArrayList<MapData> AnnotationList = new ArrayList<>(200);
        try {
            TileDef tileDef = ((SKMapSurfaceViewIMap) skMapViewHolder).getCurrentTileDef();

            AppSettings settings = getSettings();
            // annotations actuellement sur la carte
            List<SKAnnotation> annoList = ((SKMapSurfaceViewIMap) skMapViewHolder).getAllAnnotations();
            // Suppression des annotations
            ArrayList<Integer> hiddenList = removeHiddenAnnotations(AnnotationList, true);
            // During a route, a zoom below 16 turns off the visible-tile filter and the tile
            // query. For example, 15.5 sets isZoomTooSmallForRoute, while 16.0 does not.
            float zoom = ((SKMapSurfaceViewIMap) skMapViewHolder).getZoomLevel();
            DistanceUtils.getInstance(getContext());
            boolean isRouteInProgress = isRouteInProgress();
            boolean isZoomTooSmallForRoute = false;
            if (isRouteInProgress && zoom < 16.0F) {
                isZoomTooSmallForRoute = true;
            }
            List<Integer> dbList = new ArrayList<>();
            // When SHOW_FAVORITE is true (default false), the subject query and the tile query are
            // skipped and the exclusion query further down is used instead.
            boolean showFavoritesOnly = LocaleUtils.getPreferences(getContext()).getBoolean("SHOW_FAVORITE", false);
            if (!showFavoritesOnly) {
                // The loop stops early once the fragment is finishing, so dbList can be
                // incomplete; the cursor is closed by try-with-resources either way.
                try (Cursor c = SubjectDao.querySubjects(settings)) {
                    while (c != null && c.moveToNext() && !ViewUtils.isFinishing(this))
                        dbList.add(CursorValues.getInt("ZSUBJECT_ZIDMTRIP", c));
                }
            }

            // boucle sur les annotations de la carte
            StringBuilder loadedIds = new StringBuilder();
            for (SKAnnotation annotation : annoList) {
                // si l'annotation n'a pas été supprimée
                boolean hidden = false;
                // hiddenList can be null, so membership is only tested when it exists.
                if (hiddenList != null && hiddenList.contains(annotation.b))
                    hidden = true;
                if (!hidden) {
                    SKCoordinate coord = annotation.e;
                    double latitude = coord.b;
                    double longitude = coord.a;
                    boolean processPoint = true;

                    // Route start and end annotations are skipped here because they are added
                    // again at the end with a highlighted icon.
                    if (isRouteInProgress) {
                        // si transport activé et si ce sont des POI de départ/arrivé on continue
                        if (routeStart != null && routeStart.id == annotation.b)
                            processPoint = false;
                        else if (routeEnd != null && routeEnd.id == annotation.b)
                            processPoint = false;

                    }


                    // Annotations that are not MapData are never put in the list but are still
                    // recorded in loadedIds.
                    if (processPoint) {
                        if (annotation instanceof MapData) {
                            MapData map = (MapData) annotation;
                            // dans la zone visible, on ne garde que les sujets connus et non exclus
                            if (!isZoomTooSmallForRoute && !showFavoritesOnly && tileDef.contains(latitude, longitude)) {
                                if (map.subjectId > 0 && !dbList.contains(map.subjectId)) {
                                    map.visible = true;
                                    AnnotationList.add(map);
                                }
                            } else {
                                map.visible = true;
                                AnnotationList.add(map);
                            }
                        }
                        loadedIds.append(annotation.b).append(",");
                    }
                }
            }

            // On ajoute également les id cachées à la liste des déjà chargées
            if (hiddenList != null) {
                // Hidden values are recorded too, so the favorites-only query also excludes them.
                for (Integer hiddenId : hiddenList)
                    loadedIds.append(hiddenId).append(",");
            }

            if (!showFavoritesOnly) {
                // On essaye de charger des locations de l'intérieur du territoire visible
                if (!ViewUtils.isFinishing(this) && !isZoomTooSmallForRoute) {
                    try (Cursor c = LocationHelper.queryInTile(tileDef, dbList, settings)) {
                        if (c != null)
                            c.getCount();
                        while (c != null && c.moveToNext()) {
                            int id = CursorValues.getInt("_id", c);
                            // Route endpoints are skipped here as well and are added once at the
                            // end.
                            if (isRouteInProgress) {
                                if (routeStart != null && routeStart.id == id)
                                    continue;
                                if (routeEnd != null && routeEnd.id == id)
                                    continue;
                            }
                            // on créé la donnée et on l'ajoute à liste
                            int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", c);
                            // The currently selected row gets a highlighted icon and a null last
                            // argument; every other row gets a normal icon and the subject id as
                            // text.
                            if (selectedAnnotation != null && id == selectedAnnotation.b) {
                                AnnotationList.add(StringUtils.createMapData(id,
                                        CursorValues.getDouble("ZA_ZLATITUDE", c),
                                        CursorValues.getDouble("ZA_ZLONGITUDE", c), isRouteInProgress, subjectId,
                                        ((SKMapSurfaceViewIMap) skMapViewHolder).createHighlightedIcon(subjectId, StringUtils.toInt(0, CursorValues.getString("ZA_MAINCOLOR", c)), CursorValues.getString("ZSYMBOL", c), null),
                                        null));
                                continue;
                            }
                            double latitude = CursorValues.getDouble("ZA_ZLATITUDE", c);
                            double longitude = CursorValues.getDouble("ZA_ZLONGITUDE", c);
                            AnnotationList.add(StringUtils.createMapData(id, latitude, longitude, isRouteInProgress, subjectId,
                                    ((SKMapSurfaceViewIMap) skMapViewHolder).createIcon(subjectId, StringUtils.toInt(0, CursorValues.getString("ZA_MAINCOLOR", c)), CursorValues.getString("ZSYMBOL", c)),
                                    "" + subjectId));
                        }
                    } catch (Exception ex) {
                        // on garde les annotations déjà chargées
                    }
                }
                // A finishing fragment discards everything and returns null, unlike the exception
                // path, which returns the partial list.
                if (ViewUtils.isFinishing(this))
                    return null;
            } else {
                // The exclusion list is the comma-joined loadedIds split back into pieces.
                try (Cursor c = LocationHelper.queryExcluding(StringUtils.split(",", loadedIds.toString()), tileDef, settings)) {
                    if (ViewUtils.isFinishing(this))
                        return null;
                    // Rows from this query are always created with isRouteInProgress false,
                    // whatever the route state.
                    while (c != null && c.moveToNext() && !ViewUtils.isFinishing(this)) {
                        // on créé la données et l'ajoute à liste
                        int subjectId = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", c);
                        AnnotationList.add(StringUtils.createMapData(CursorValues.getInt("_id", c),
                                CursorValues.getDouble("ZA_ZLATITUDE", c),
                                CursorValues.getDouble("ZA_ZLONGITUDE", c), false, subjectId, ((SKMapSurfaceViewIMap) skMapViewHolder).createIcon(subjectId, StringUtils.toInt(0, CursorValues.getString("ZA_MAINCOLOR", c)), CursorValues.getString("ZSYMBOL", c)), null));
                    }
                } catch (Exception ex) {
                    // on garde les annotations déjà chargées
                }
            }
            // Pendant un trajet, on ajoute les annotations de départ, d'arrivée et de sélection
            if (!ViewUtils.isFinishing(this) && isRouteInProgress) {
                // Endpoint and selection markers use subject id -1. List.contains filters
                // duplicates, so whether an existing entry matches depends on MapData's equals.
                if (routeStart != null) {
                    MapData data = StringUtils.createMapData(routeStart.id, routeStart.latitude, routeStart.longitude,
                            false, -1, ((SKMapSurfaceViewIMap) skMapViewHolder).createHighlightedIcon(routeStart.subjectId, routeStart.mainColor, routeStart.symbol, null), null);
                    if (!AnnotationList.contains(data))
                        AnnotationList.add(data);
                }
                if (routeEnd != null) {
                    MapData data = StringUtils.createMapData(routeEnd.id, routeEnd.latitude, routeEnd.longitude, false, -1,
                            ((SKMapSurfaceViewIMap) skMapViewHolder).createHighlightedIcon(routeEnd.subjectId, routeEnd.mainColor, routeEnd.symbol, null), null);
                    if (!AnnotationList.contains(data))
                        AnnotationList.add(data);
                }
                if (selectedData != null) {
                    MapData data = StringUtils.createMapData(selectedData.id, selectedData.latitude, selectedData.longitude, false, -1, ((SKMapSurfaceViewIMap) skMapViewHolder).createHighlightedIcon(selectedData.subjectId, selectedData.mainColor, selectedData.symbol, null), null);
                    if (!AnnotationList.contains(data))
                        AnnotationList.add(data);
                }
            }
            return AnnotationList;
        } catch (Exception ex) {
            return AnnotationList;
        }

    }

    @Override
    public void showAnnotations(ArrayList<MapData> AnnotationList, boolean showBalloon) {
        // Nothing is queued once the fragment is finishing; otherwise a DispatchTask with code 15
        // carrying the list goes onto the map surface's event queue.
        if (ViewUtils.isFinishing(this))
            return;
        ((SKMapSurfaceViewIMap) skMapViewHolder).queueEvent(new DispatchTask(this, AnnotationList, 15));
    }
}
