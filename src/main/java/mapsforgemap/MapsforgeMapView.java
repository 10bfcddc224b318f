package mapsforgemap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Location;

import app.map2.MapController;

import geo.GeoPoint;
import geo.MapPosition;

import java.util.List;

import region.GeoRegion;

import mapfragment.BaseMapFragment;

import mapoverlay.MarkerOverlay;

import org.mapsforge.android.maps.b_2;

import overlay.Marker;
import overlay.OverlayItem;

/**
 * The browser's Mapsforge map: the places' layer, the traveller's position marker, follow mode,
 * the bounds of the map file, and taps handed to its fragment.
 */
public class MapsforgeMapView extends MapsforgeController implements MapController {
    public static final float DEFAULT_ZOOM_PERCENT = 0.75f;

    public final BaseMapFragment<?, ?> fragment;
    /** The bounds of the map in use; the whole world until a map is applied. */
    public double minLat = -90;
    public double maxLat = 90;
    public double minLon = -180;
    public double maxLon = 180;
    public boolean zoomLocked;
    public boolean following = true;
    public boolean myLocationEnabled;
    private GeoRegion mapDef;
    private MarkerOverlay positionOverlay;
    private final PoiOverlay poiOverlay = new PoiOverlay(this);
    private BaseMapFragment<?, ?> balloonHandler;

    public MapsforgeMapView(BaseMapFragment<?, ?> fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    public float getZoomLevelMax() {
        return getMapViewPosition().maxZoom;
    }

    public float getZoomLevelMin() {
        return getMapViewPosition().minZoom;
    }

    public boolean isZoomLocked() {
        return zoomLocked;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /** The traveller's position marker, made on the first call. */
    public MarkerOverlay createMarkerOverlay(String title) {
        if (positionOverlay == null) {
            positionOverlay = new MarkerOverlay(title, new Marker(null, null));
        }
        return positionOverlay;
    }

    /** The position icon: a disc of the given width, blue for a good fix (category 0), else grey. */
    public Drawable createMarkerIcon(int category, int width, String bearing) {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        icon.setIntrinsicWidth(width);
        icon.setIntrinsicHeight(width);
        icon.getPaint().setColor(category == 0 ? Color.BLUE : Color.GRAY);
        return icon;
    }

    public PoiOverlay getOverlayController() {
        return poiOverlay;
    }

    public void setBalloonEvenHandler(BaseMapFragment<?, ?> handler) {
        this.balloonHandler = handler;
    }

    public void setOverlayItems(List<OverlayItem> items) {
        synchronized (poiOverlay.items) {
            poiOverlay.items.clear();
            poiOverlay.items.addAll(items);
        }
    }

    public void updateOverlays() {
        poiOverlay.o();
    }

    /** A tap on the map: on a place it goes to the handler as the place's tap, elsewhere it clears the selection. */
    public void tap(OverlayItem item, ClickInfo info) {
        if (balloonHandler == null) {
            return;
        }
        if (item == null) {
            balloonHandler.onSelectionCleared();
        } else {
            balloonHandler.onItemTapped(poiOverlay, item.poi, info);
        }
    }

    @Override
    public GeoPoint getCenterPoint() {
        b_2 position = getMapViewPosition();
        return new GeoPoint(position.latitude, position.longitude);
    }

    @Override
    public void animateToLocation(Location location, float zoomLevel) {
        b_2 position = getMapViewPosition();
        position.g(location.getLatitude(), location.getLongitude());
        position.zoomLevel = zoomLevel;
        f();
    }

    @Override
    public float getDefaultZoomPercent() {
        return DEFAULT_ZOOM_PERCENT;
    }

    @Override
    public void moveCamera(Location location, boolean animate) {
        getMapViewPosition().g(location.getLatitude(), location.getLongitude());
        f();
    }

    @Override
    public MapPosition getMapPosition() {
        return new MapPosition(getCenterPoint(), (byte) getZoomLevel());
    }

    @Override
    public GeoRegion getMapDef() {
        return mapDef;
    }

    @Override
    public float getZoomLevel() {
        return getMapViewPosition().d();
    }

    @Override
    public void onMapStart() {
        cancelled = false;
    }

    @Override
    public void onMapStop() {
        cancelled = true;
    }

    @Override
    public void reset() {
        setOverlayItems(java.util.Collections.emptyList());
        following = true;
        cancelled = false;
    }

    /** Shows the map of the region: its bounds and centre. */
    @Override
    public void applyMapDef(GeoRegion region, boolean refresh, boolean download) {
        mapDef = region;
        minLat = region.minLatitude;
        maxLat = region.maxLatitude;
        minLon = region.minLongitude;
        maxLon = region.maxLongitude;
        b_2 position = getMapViewPosition();
        position.g((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        if (refresh) {
            f();
        }
    }

    @Override
    public void setEnableMyLocation(boolean enable) {
        myLocationEnabled = enable;
    }
}
