/*
 * Shows a subject's points as annotations on a Skobbler map surface in a browser screen.
 * readArguments chooses the subject id. onMapViewReady enables the my-location display, resumes
 * the surface, schedules a delayed runnable and refreshes the overlays. Region and zoom changes
 * call refresh(false). loadPois sorts the current annotations into ones kept and ids passed to a
 * database query, then builds new annotations from the query rows. showOverlayItems queues the
 * result onto the map's thread. A tap opens or selects the annotation and marks it in the
 * activity.
 */
package app.browser.map;

import android.database.Cursor;
import android.os.Handler;

import androidx.camera.core.impl.MapThreadTask;
import androidx.camera.core.impl.e_2;

import annotations.AnnotationData;
import annotations.MapData;

import colors.ResourceColors;

import com.bumptech.glide.CursorValues;
import com.velbevik.map.SKMapSurfaceViewIMap;
import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.tripmasters.guides.R;

import database.LocationHelper;

import helpers.DelayedRunnable;
import helpers.IdStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import mapdata.GeoRegion;

import markers.MarkerSelector;

import refresh.RefreshRunnable;

import settings.AppSettings;

import skmapfragment.BaseSkMapFragment;

import tasks.BackgroundExecutor;

import text.KeyBuilder;

import ui.ViewUtils;

import utils.StringUtils;

public class SkobblerBrowserFragment extends BaseSkMapFragment
{
    public e_2 refreshTimer;
    public boolean annotationsEnabled = true;

    /**
     * Filled by loadColors from the unselected-subject colour resource.
     */
    public int unselectedColor;
    /**
     * Cancelled through BackgroundExecutor and cleared in onDestroy.
     */
    public Future loadTask2;
    public int subjectId;

    @Override
    public final void loadColors()
    {
        unselectedColor = ResourceColors.getColor(getContext(), R.color.gh_subject_un_selected_center);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.map_view_sk_new;
    }

    @Override
    public final void readArguments()
    {
        int mode = ViewUtils.getIntExtra("mode_poi_dialog", getActivity().getIntent());
        if (mode == 124000)
        {
            subjectId = ViewUtils.getIntExtra("SUBJECT_ID_1", getActivity().getIntent());
        } else
        {
            subjectId = SubjectResolver.resolveSubjectId(0, getDataSource().getSubjectId());
        }
    }

    @Override
    public final void onMapReady()
    {
    }

    @Override
    public final void onMapViewReady()
    {
        ((SKMapSurfaceViewIMap) map).setEnableMyLocation(true);
        ((SKMapSurfaceViewIMap) map).onResume();
        // Runs DelayedRunnable one second later; refreshOverlays below runs at once, before it.
        new Handler().postDelayed(new DelayedRunnable(this, 27), 1000L);
        refreshOverlays();
    }

    @Override
    public final void setupComponents()
    {
        super.setupComponents();
        refreshTimer = new e_2(new RefreshRunnable(this, 12), getActivity());
    }

    @Override
    public final void onAnnotationSelected(SKAnnotation annotation)
    {
        // Looks up the tapped annotation's data by its b value and the current tile definition.
        AnnotationData data = LocationHelper.findAnnotationData(annotation.b, getTileDef(), false);

        if (annotation instanceof MapData)
        {
            // A highlighted MapData is selected at its level; any other annotation is opened.
            if (((MapData) annotation).highlighted)
            {
                selectAnnotation(data, ((MapData) annotation).level);
            } else
            {
                openAnnotation(data);
            }
        } else
        {
            openAnnotation(data);
        }

        // Marker selection happens only in a BaseGuideBrowserMapActivity, after the open or select
        // above has run.
        if (getActivity() instanceof BaseGuideBrowserMapActivity == false)
        {
            return;
        }

        MarkerSelector.selectMarker(annotation.b, getActivity());
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        loadTask = null;

        // loadTask is only cleared, while loadTask2 is also cancelled before clearing.
        BackgroundExecutor.cancel(loadTask2);
        loadTask2 = null;

        if (refreshTimer != null)
        {
            refreshTimer.G();
            refreshTimer = null;
        }
    }

    @Override
    public final void onMapRegionChangeEnded(SKCoordinateRegion coordinateRegion)
    {
        // Ignored when the map is missing or the fragment is unavailable.
        if (map == null || ViewUtils.isUnavailable(this)) return;
        refresh(false);
    }

    @Override
    public final ArrayList loadPois()
    {
        // The initial capacity of 200 only presizes the list; it does not cap the result.
        ArrayList annotations = new ArrayList(200);

        if (map == null)
        {
            return annotations;
        }

        List items = ((SKMapSurfaceViewIMap) map).getAllAnnotations();
        GeoRegion tileDef = ((SKMapSurfaceViewIMap) map).getCurrentTileDef();

        String annotationIds = "";
        for (Iterator i = items.iterator(); i.hasNext(); )
        {
            // Leaving the screen mid-scan, or meeting an annotation that is not MapData, returns
            // null instead of a partial list.
            if (ViewUtils.isUnavailable(this))
            {
                return null;
            }
            SKAnnotation annotation = (SKAnnotation) i.next();
            if (annotation instanceof MapData == false)
            {
                return null;
            }

            MapData mapData = (MapData) annotation;

            // Highlighted, pinned or clustered annotations only add their id to the query string
            // and are not copied into the result.
            if (mapData.highlighted || mapData.pinned || mapData.clustered)
            {
                annotationIds = IdStrings.appendId(annotation.b, ",", KeyBuilder.builderFrom(annotationIds));
                continue;
            }

            // Annotations outside the current tile are kept and marked for update
            if (!tileDef.contains(annotation.e.b, annotation.e.a))
            {
                // An annotation outside the tile is flagged for update and kept in the result
                // without adding its id.
                mapData.needsUpdate = true;
                annotations.add(mapData);
                continue;
            }

            // A plain annotation inside the tile contributes only its id.
            annotationIds = IdStrings.appendId(annotation.b, ",", KeyBuilder.builderFrom(annotationIds));
        }
        if (ViewUtils.isUnavailable(this))
        {
            return null;
        }

        // The cursor is closed automatically, and any Exception is swallowed, returning the
        // annotations gathered so far.
        try (Cursor cursor = LocationHelper.queryAnnotations(subjectId, StringUtils.join(",", annotationIds), tileDef, AppSettings.getInstance(getContext()))) {
            while (cursor != null && cursor.moveToNext() && !ViewUtils.isUnavailable(this)) {
                int subject = CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                // Each row becomes a new annotation using the unselected colour and the row's
                // symbol, with the subject id as its text.
                SKAnnotation annotation = StringUtils.createAnnotation(CursorValues.getInt("_id", cursor),
                        CursorValues.getDouble("ZA_ZLATITUDE", cursor),
                        CursorValues.getDouble("ZA_ZLONGITUDE", cursor),
                        false, -1,
                        ((SKMapSurfaceViewIMap) map).createAnnotationImage(subject,
                                ResourceColors.getColor(getContext(), R.color.gh_subject_un_selected_center),
                                CursorValues.getString("ZSYMBOL", cursor)), "" + subject);
                // When the fragment reports a highlighted state, every new annotation gets f set
                // to 1.
                if (isHighlighted())
                {
                    annotation.f = 1;
                }
                annotations.add(annotation);
            }
        } catch (Exception ignored) {
        }

        return annotations;
    }

    @Override
    public final void showOverlayItems(final ArrayList overlayItem, final boolean first)
    {
        if (ViewUtils.isUnavailable(this))
        {
            return;
        }

        ((SKMapSurfaceViewIMap) map).queueEvent(new MapThreadTask(SkobblerBrowserFragment.this, overlayItem, 27));
    }

    @Override
    public final void onZoomChanged(int latitudeSpan)
    {
        GeoRegion region = ((SKMapSurfaceViewIMap) map).getMapDef();
        // Without a map definition the zoom change is ignored and no refresh runs.
        if (region == null)
        {
            return;
        }

        // The map definition's zoom level is applied, with latitudeSpan passed for both span
        // arguments, before the refresh.
        setMapZoom(region.getZoomLevel(), latitudeSpan, latitudeSpan);

        refresh(false);
    }


    @Override
    public final String getTrackingName()
    {
        return "Map-Browser-SK";
    }

    @Override
    public final boolean shouldShowProgress()
    {
        return true;
    }
}
