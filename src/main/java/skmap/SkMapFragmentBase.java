package skmap;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.tripmasters.guides.R;
import com.velbevik.map.SKMapSurfaceViewIMap;

import data.AnnotationData;

import maphost.MapFragment;

import settings.AppSettings;

/**
 * The trip map on the Skobbler surface: once its view exists it makes the map, finds the info
 * panel, takes its selection colour and starts observing (onStartView).
 */
public abstract class SkMapFragmentBase extends MapFragment {
    /** The map (an SKMapSurfaceViewIMap), once the view exists. */
    public Object map;
    /** The marker tapped last, or null; the info panel shows while there is one. */
    public SKAnnotation currentMarker;
    /** The copy of the selected place's annotation. */
    public SKAnnotation selectedAnnotation;
    /** The panel of the tapped place's details (null on a layout without one). */
    public View infoPanel;

    public abstract int getLayoutResId();

    public abstract boolean supportsRouting();

    public abstract void onVisibilityChanged(boolean isVisible);

    public abstract void onLoadStarted();

    /** A new location of the user: shown as an annotation of id, with its colours, label and radius. */
    public abstract void onLocationUpdated(int id, Location location, int type, int color, String label, int radius,
                                           boolean hasFill, String outlineColor, int alpha, boolean follow);

    public abstract void resolveSelectedColor();

    /** Shows the info panel or hides it, from the marker tapped. */
    public abstract void refreshAnnotations();

    public abstract void onMapRegionChangeStarted(SKCoordinateRegion region);

    public abstract void onMapRegionChanged(SKCoordinateRegion region);

    public abstract void onMapRegionChangeEnded(SKCoordinateRegion region);

    public abstract void showAnnotation(AnnotationData data, int color);

    public abstract void onAnnotationSelected(SKAnnotation annotation);

    public abstract String getMapName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new SKMapSurfaceViewIMap(new SKMapSurfaceView());
        infoPanel = view.findViewById(R.id.infoPanel);
        resolveSelectedColor();
        onStartView();
    }

    /** The view is there: subclasses start observing what they show. */
    public void onStartView() {
    }

    /** Brings the info panel in step with the current marker. */
    public void refreshMap() {
        if (infoPanel != null) {
            refreshAnnotations();
        }
    }

    public void showInfoPanel() {
        if (infoPanel != null) {
            infoPanel.setVisibility(View.VISIBLE);
        }
    }

    /** Where the map reads its places. */
    public AppSettings getDataSource() {
        return AppSettings.getInstance(requireContext());
    }

    /** Shows the region on the Skobbler map: its bounds become the visible region (the padding is for a drawn map). */
    public void fitBounds(mapdef.MapDef region, int paddingX, int paddingY) {
        if (map instanceof com.velbevik.map.SKMapSurfaceViewIMap) {
            com.skobbler.ngx.map.SKMapSurfaceView surface = ((com.velbevik.map.SKMapSurfaceViewIMap) map).surface;
            surface.setVisibleRegion(region.minLat, region.minLon, region.maxLat, region.maxLon, region.zoom);
        }
    }
}
