package com.velbevik.map;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.WindowManager;

import callbacks.StyleCallback;

import f9.l_2;

import geo.GeoPoint;
import geo.MapPosition;

import locale.LocaleUtils;

import mapping.BoundsListener;
import app.map2.MapController;

import app.guide.util.i;

import region.GeoRegion;

import storage.AppStorage;

import util.LocationUtils;
import util.StringUtils;

import x00.d_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.location.j_2;
import org.maplibre.android.location.m_2;
import org.maplibre.android.location.n_2;
import org.maplibre.android.location.q_2;
import org.maplibre.android.location.r_2;
import org.maplibre.android.location.t_2;
import org.maplibre.android.location.u_2;
import org.maplibre.android.location.v_2;
import org.maplibre.android.location.w_2;
import org.maplibre.android.location.y_2;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.e0_2;
import org.maplibre.android.maps.g0_2;
import org.maplibre.android.maps.j0_2;
import org.maplibre.android.maps.k0_2;
import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.maps.s_2;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.VectorSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;

public class MapLibreIMap extends MapView implements MapController {

    public static final int defaultFlag = 0;

    /**
     * Null until a controller is attached and again after reset(), so every style operation checks
     * it first.
     */
    private g0_2 getStyle() {
        if(mapController == null) return null;
        return mapController.d();
    }

    public MapLibreIMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeoRegion mapDef;
    public s_2 mapController;
    public SparseArray sparseStore = new SparseArray();
    public HashMap hashStore = new HashMap();
    public final ArrayList symbolLayerIds = new ArrayList();
    public final ArrayList offlineSourceIds = new ArrayList();

    /**
     * After this, hashStore and sparseStore are null, and later code must check for that.
     * symbolLayerIds and offlineSourceIds are final and are not cleared.
     */
    @Override
    public final void reset() {
        mapDef = null;
        mapController = null;

        if(this.hashStore != null) {
            this.hashStore.clear();
            this.hashStore = null;
        }

        if(this.sparseStore != null) {
            this.sparseStore.clear();
            this.sparseStore = null;
        }

        c();
    }

    @Override
    public float getDefaultZoomPercent() {
        return 20.0f;
    }

    public boolean offlineMode;

    @Override
    public float getZoomLevelMin() {
        // Offline mode raises the minimum zoom from 1 to 12.
        return offlineMode ? 12 : 1;
    }
    @Override
    public float getZoomLevelMax() {
        return 19;
    }
    /**
     * Keeps the current target and animates only the zoom over 300 ms. The byte parameter limits
     * callers to whole levels.
     */
    public void setZoomLevel(byte zoom) {
        s_2 mapController = this.mapController;
        if (mapController == null) return;
        j0_2 camera = mapController.d;
        LatLng cameraTarget = camera.d().target;
        h00.d_2 cameraUpdate = i.o(new CameraPosition(cameraTarget, (float) zoom, -1, -1, null));
        mapController.e();
        int duration = 300;
        camera.a(mapController, cameraUpdate, duration, null);
    }
    @Override
    public float getZoomLevel() {
        if(mapController != null) {
            return (float)mapController.d.d().zoom;
        }

        // Without a controller there is no camera, so a fixed value is derived from the zoom range
        // instead.
        return LocationUtils.clamp(getZoomLevelMin(), getZoomLevelMax(), 22.0F);
    }

    /**
     * No null check, so call this only while a controller is attached.
     */
    public CameraPosition getCameraPosition() {
        return mapController.d.d();
    }

    public void setMaxZoomPreference(double maxZoomPreference) {
        s_2 mapController = this.mapController;
        if (mapController == null) return;
        j0_2 camera = mapController.d;
        camera.k(maxZoomPreference);
    }

    //<editor-fold desc="Layer id's">

    public void setLeftLogoMargins(int left) {}

    private static String getDebugLayerBoxId() {
        return "debug-box-layer";
    }
    private static String getSourceDebugMapBoxLimitId() {
        return "debug-box-source";
    }

    private static String getSourceNavigationId() {
        return "route-navigation-source";
    }
    private static String getLayerNavigationId() {
        return "route-navigation-layer";
    }

    private static String getSourceRouteItineraryId() {
        return "route-iti-source";
    }
    private static String getLayerRouteItineraryId() {
        return "route-iti-layer";
    }

    private static String getSourceSearchStreetId() {
        return "route-search-st-source";
    }
    private static String getLayerSearchStreetId() {
        return "route-search-st-layer";
    }

    //</editor-fold>

    public final void showSelectedMarker(String markerId, Feature selectedFeature, Drawable markerDrawable) {
        // The image, source and layer share the markerId suffix so removeSelectedMarker can
        // rebuild all three ids. The image is added once per id, but the source and layer are
        // added on every call. A null style or drawable returns silently, while a drawable that
        // cannot become a bitmap throws.
        g0_2 style = getStyle();
        if(style == null || markerDrawable == null) return;

        String id = "selected-marker-img-" + markerId;
        if(style.g(id) == null) {

            Bitmap bitmap = com.bumptech.glide.e_2.r(markerDrawable);

            if (bitmap == null) {
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            }

            style.a(id, bitmap);
        }

        String sourceId = "selected-marker-source-" + markerId;
        FeatureCollection collection = FeatureCollection.fromFeatures(new Feature[] {
                selectedFeature
        });
        style.e(new GeoJsonSource(sourceId, collection));

        String layerId = "selected-marker-layer-" + markerId;
        Layer layer = new SymbolLayer(layerId, sourceId);
        // Allowing overlap and ignoring placement keep the selected marker drawn even where it
        // collides with other symbols.
        layer.d(new y00.a_2("icon-image", id),
                new y00.a_2("icon-allow-overlap", true),
                new y00.a_2("icon-ignore-placement", true));

        style.b(layer);
    }

    public final void removeSelectedMarker(String markerId) {
        g0_2 style = getStyle();
        if(style == null) return;

        // The same prefixes as showSelectedMarker; the layer id comes before the source it reads
        // from.
        String layerId = "selected-marker-layer-" + markerId;
        style.k(layerId);

        String sourceId = "selected-marker-source-" + markerId;
        style.l(sourceId);

        String id = "selected-marker-img-" + markerId;
        style.j(id);
    }

    /**
     * Any failure is swallowed; without a style this is a no-op.
     */
    public final void addSource(final GeoJsonSource source) {
        final g0_2 style = getStyle();
        if(style == null) return;

        try {
            style.e(source);
        } catch (Exception e) {
        }
    }
    /**
     * Always uses the single id "subject-img-0". A failed conversion throws before the image is
     * added and is then swallowed, so the map is left unchanged.
     */
    public final void setSubjectImage(BitmapDrawable bitmapDrawable) {

        final g0_2 style = getStyle();
        if (style == null) return;

        try {
            // Conver the drawable to a bitmap
            Bitmap bitmap = com.bumptech.glide.e_2.r(bitmapDrawable);

            // Check if bitmap is null and throw an exception if it is
            if (bitmap == null) {
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            }

            // Add the marker image to map
            style.a("subject-img-0", bitmap);
        } catch (Exception e) {
        }
    }
    /**
     * For each layer that exists, text-field becomes the localized name joined to name:latin by
     * the separator, but only when the feature has name:latin and the two differ; otherwise it is
     * the localized name alone. With separator "\n", "München" and "Muenchen" give
     * "München\nMuenchen", while "Paris" and "Paris" give "Paris". Unknown layer ids are skipped.
     */
    public static void applyLabelFields(g0_2 style, String[] layerIds, d_2 coalesceExpr, String separator) {
        for (String layerId : layerIds) {
            Layer layer = style.h(layerId);
            if (layer != null) {
                d_2 textFieldExpr = new d_2("case",
                        new d_2("all",
                                new d_2("has", new x00.a_2("name:latin")),
                                new d_2("!=",
                                        coalesceExpr,
                                        d_2.a("name:latin"))),
                        new d_2("concat",
                                coalesceExpr,
                                new x00.a_2(separator),
                                d_2.a("name:latin")),
                        coalesceExpr
                );
                layer.d(new y00.a_2("text-field", textFieldExpr));
            }
        }
    }
    /**
     * style must be non-null, because the label layers are read from it before any null check. The
     * callback runs on every path, even when adding a source threw.
     */
    public static void applyStyle(MapLibreIMap mapView, final String pMapDef, final StyleCallback callback, s_2 mapController, g0_2 style) {

        // Fallback order is device language, then name:latin, then name:en. With language "de", a
        // feature that has only name:en shows the English name. When the localized name is
        // missing, the coalesce already yields name:latin, so applyLabelFields does not print it
        // twice.
        d_2 coalesceExpr = new d_2("coalesce",
                d_2.a("name:" + LocaleUtils.getLanguage(mapView.getContext())),
                d_2.a("name:latin"),
                d_2.a("name:en")
        );

        // Oceans, continents, states and countries: localized name only
        {
            String[] layerIds = {
                    "water-name-ocean",
                    "wt-place-continent", "wt-place-state",
                    "wt-place-country-other", "wt-place-country-1", "wt-place-country-2", "wt-place-country-3",
            };
            for (String layerId : layerIds) {
                Layer layer = style.h(layerId);
                if(layer != null) {
                    layer.d(new y00.a_2("text-field", coalesceExpr));
                }
            }
        }

        // Localized name with the Latin name on a new line
        applyLabelFields(style, new String[] {
                "water-name-lakeline",
                "airport-label-major",
                "poi-railway",
                "place-other", "place-village", "place-town",
                "wt-place-city", "wt-place-city-capital",
        }, coalesceExpr, "\n");

        // Waterways and streets: localized name followed by the Latin name
        applyLabelFields(style, new String[] {
                "waterway-name",
                "highway-name-path", "highway-name-minor", "highway-name-major",
        }, coalesceExpr, " ");

        // Set the WT map
        if(!mapView.offlineMode) {
            // The world source is added only online.
            style.e(new VectorSource("wtopenmaptiles", "mbtiles://" + AppStorage.getInstance(mapView.getContext()).getBasePath() + "/world.mbtiles"));
        }

        if (!StringUtils.isNullOrEmpty(pMapDef)) {
            String sourceId;
            // Offline, every map file shares the fixed id "openmaptiles". Online, each map gets
            // its own id, e.g. "map-paris" for "paris".
            if(mapView.offlineMode) {
                sourceId = "openmaptiles";
                if(!StringUtils.isNullOrEmpty(pMapDef)) {
                    if(style == null) style = mapView.getStyle();
                    if (style != null) {
                        try {
                            style.l(sourceId);
                            style.e(new VectorSource(sourceId, "mbtiles://" + StringUtils.getMapFilePath(mapView.getContext(), pMapDef)));
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                sourceId = "map-".concat(pMapDef);
                if(!StringUtils.isNullOrEmpty(pMapDef)) {
                    if(style == null) style = mapView.getStyle();
                    if (style != null) {
                        try {
                            style.e(new VectorSource(sourceId, "mbtiles://" + StringUtils.getMapFilePath(mapView.getContext(), pMapDef)));
                        } catch (Exception e) {
                        }
                    }
                }
                // Only online map ids are recorded. They are recorded even if adding the source
                // failed, and a repeated load adds a duplicate entry.
                mapView.offlineSourceIds.add(pMapDef);
            }
        }

        callback.onStyleLoaded(mapController);
    }

    @Override
    public final void onMapStart() {
        // Without a renderer, start and stop do nothing.
        MapRenderer mapRenderer = this.x;
        if (mapRenderer != null) {
            this.x.onResume();
        }
    }

    @Override
    public final void onMapStop() {
        MapRenderer mapRenderer = this.x;
        if (mapRenderer != null) {
            this.x.onPause();
        }
    }

    @Override
    public final void centerOnLocation(Location location, float zoom) {
        if(this.mapController == null) return;

        // A null location gives a null target instead of returning early.
        LatLng target = location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom values outside 0..25.5 fall back to 0
        float validZoom = !(zoom < 0.0F) && !(zoom > 25.5F) ? zoom : 0.0F;
        CameraPosition position = new CameraPosition(target, validZoom, -1.0, -1.0, null);
        s_2 mapController = this.mapController;
        h00.d_2 cameraUpdate = i.o(position);
        mapController.e();
        mapController.d.j(mapController, cameraUpdate, null);
    }

    @Override
    public final void applyMapDef(GeoRegion mapDef, boolean force, boolean isClear) {
        this.mapDef = mapDef;
    }

    public final void addSymbolLayer(SymbolLayer symbolLayer) {
        g0_2 style = getStyle();
        if(style == null) return;

        try {
            style.b(symbolLayer);

            // The id is recorded only when adding the layer did not throw.
            this.symbolLayerIds.add(symbolLayer.b());
        } catch (Exception e) {
        }
    }

    @Override
    public GeoPoint getCenterPoint() {
        s_2 mapController = this.mapController;

        if(mapController == null) return null;

        LatLng center = mapController.d.d().target;

        if(center == null) return null;

        return new GeoPoint(center.b(), center.c());
    }

    /**
     * Pads every side by 0.005 degrees and clamps to the valid range, e.g. maxLatitude 89.998
     * becomes 90 and minLongitude 2.3 becomes 2.295. Nothing moves here; the padded region and
     * forceAnimation go to a listener on the controller. GeoRegion takes min latitude, max
     * latitude, min longitude, max longitude.
     */
    public final void adjustToBounds(boolean forceAnimation, GeoRegion region) {
        if(this.mapController == null || region == null) return;

        double ne_lat = Math.min(region.maxLatitude + 0.005, 90);
        double ne_lon = Math.min(region.maxLongitude + 0.005, 180);
        double sw_lat = Math.max(region.minLatitude - 0.005, -90);
        double sw_lon = Math.max(region.minLongitude - 0.005, -180);

        GeoRegion boxMapBounds = new GeoRegion(sw_lat, ne_lat, sw_lon, ne_lon);

        s_2 mapController = this.mapController;
        mapController.e.g.add(new BoundsListener(this, forceAnimation, boxMapBounds));
    }

    @Override
    public final void moveCamera(Location location, boolean rotate) {
        if(location != null && this.mapController != null) {
            t_2 locComp = this.mapController.j;

            locComp.b();
            locComp.m(location, false);
        }
    }

    @Override
    public MapPosition getMapPosition() {
        GeoPoint boxMapCenter = getCenterPoint();
        if(boxMapCenter == null) return null;

        // The zoom is truncated, e.g. 14.8 becomes 14.
        return new MapPosition(boxMapCenter, (byte)getZoomLevel());
    }

    /**
     * Projects the screen center and the four corners to coordinates. The standard initial-bearing
     * formula sorts each corner to the east or west of the center, and each side keeps its
     * farthest corner. Latitude bounds are the extreme corner latitudes. Returns null without a
     * controller.
     */
    public GeoRegion getVisibleRegion() {
        if (this.mapController == null) {
            return null;
        } else {
            // Get the projection of the map
            final e0_2 vr = this.mapController.c;

            final MapView mapView = (MapView)vr.a;

            // Get the screen dimensions
            final float width = mapView.getWidth();
            final float height = mapView.getHeight();

            // Find the center coordinates
            final float centerX = 0.0F + (width - 0.0F) / 2.0F;
            final float centerY = 0.0F + (height - 0.0F) / 2.0F;
            final PointF centerScreenPosition = new PointF(centerX, centerY);
            final LatLng center = vr.b(centerScreenPosition);

            // Find the corner points
            PointF[] corner = new PointF[] {
                    new PointF(0.0F, 0.0F), // Top-left
                    new PointF(width, 0.0F), // Top-right
                    new PointF(width, height), // Bottom-right
                    new PointF(0.0F, height) // Bottom-left
            };
            LatLng[] cornerCoorditites = new LatLng[4];
            int i = 0;
            for (PointF p : corner) {
                cornerCoorditites[i++] = vr.b(p);
            }

            //
            // Construct the simplified region
            //

            LatLng topLeft = cornerCoorditites[0];
            LatLng topRight = cornerCoorditites[1];
            LatLng bottomRight = cornerCoorditites[2];
            LatLng bottomLeft = cornerCoorditites[3];

            // A side that no corner falls on keeps longitude 0.
            double longitudeMaxLeft = 0;
            double longitudeMaxRight = 0;
            double distanceMaxLeft = 0;
            double distanceMaxRight = 0;

            // North starts at -90 and south at 90, so the first corner replaces both.
            double latitudeNorth = -90;
            double latitudeSouth = 90;

            for (final LatLng point : new LatLng[] {topRight, bottomRight, bottomLeft, topLeft}) {
                // Get the longitude of the center point
                final double longitudeCenter = e0_2.a(center.c());

                // Get the longitude of the corner point
                final double longitudeCorner = e0_2.a(point.c());

                final double latitudeCenter = e0_2.a(center.b());
                final double latitudeCorner = e0_2.a(point.b());

                // Calculate the longitude of the corner point relative to the center
                double dl = longitudeCorner - longitudeCenter;

                // We distinguish between left/right haft's of the center to separate handle the boundaries min and max
                final double y = Math.sin(dl) * Math.cos(latitudeCorner);
                final double x = Math.cos(latitudeCenter) * Math.sin(latitudeCorner) - Math.sin(latitudeCenter) * Math.cos(latitudeCorner) * Math.cos(dl);
                double bearing = Math.atan2(y, x);

                // Handle crossing the international date line (please note that we calculate using the untraditional east-movement view
                // and not the traditionally used negative-west view for negative longitude values)
                if (Math.toDegrees(bearing) % 360 >= 0) {
                    // Eastward longitude distance from center to corner, wrapping across 180. With
                    // center 179 and corner -179 it gives 360 - 358 = 2 rather than 358.
                    double longerCornerPartDistance = point.c() > center.c()
                            ? Math.abs(point.c() - center.c())
                            : 360 - Math.abs(point.c() - center.c());
                    if (longerCornerPartDistance > distanceMaxRight) {
                        longitudeMaxRight = point.c();
                        distanceMaxRight = longerCornerPartDistance;
                    }
                } else {
                    // Westward distance, mirrored. With center -179 and corner 179 it gives 2.
                    double longerCornerPartDistance = center.c() > point.c()
                            ? Math.abs(center.c() - point.c())
                            : 360 - Math.abs(center.c() - point.c());

                    if (longerCornerPartDistance > distanceMaxLeft) {
                        longitudeMaxLeft = point.c();
                        distanceMaxLeft = longerCornerPartDistance;
                    }
                }

                if (latitudeNorth < point.b()) {
                    latitudeNorth = point.b();
                }
                if (latitudeSouth > point.b()) {
                    latitudeSouth = point.b();
                }
            }

            // The east border is shifted by 360 degrees when the region crosses the date line
            LatLngBounds bounds = longitudeMaxRight < longitudeMaxLeft
                    ? LatLngBounds.from(latitudeNorth, longitudeMaxRight + 360.0, latitudeSouth, longitudeMaxLeft)
                    : LatLngBounds.from(latitudeNorth, longitudeMaxRight, latitudeSouth, longitudeMaxLeft);

            // Build the geo region
            k00.d_2 visibleRegion = new k00.d_2(topLeft, topRight, bottomLeft, bottomRight, bounds);
            LatLngBounds regionBounds = visibleRegion.e;
            GeoRegion geoRegion = new GeoRegion(regionBounds.getSouthWest().b(), regionBounds.getNorthEast().b(),
                    regionBounds.getSouthWest().c(), regionBounds.getNorthEast().c());

            return geoRegion;
        }
    }

    @Override
    public GeoRegion getMapDef() { return this.mapDef; }

    /**
     * Null without a controller.
     */
    public k0_2 getUiSettings() {
        s_2 mapController = this.mapController;

        if(mapController == null) return null;

        return mapController.b;
    }

    /**
     * Does nothing without a controller. Enabling does nothing without ACCESS_FINE_LOCATION. It
     * throws if getStyle() is null or the style is not flagged loaded, so call it only after the
     * style has finished loading. Disabling swallows RuntimeException and does nothing when
     * already off.
     */
    @Override
    public void setEnableMyLocation(boolean enable) {
        s_2 mapController = this.mapController;

        if(mapController != null) {
            t_2 locationComponent = mapController.j;
            if (enable) {
                if(StringUtils.hasPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Context context = this.getContext();
                    int resId = com.tripmasters.guides.R.style.maplibre_LocationComponent;
                    TypedArray attrs = context.obtainStyledAttributes(resId, e00.d_2.b);
                    // Some defaults set here are overwritten below before the builder is built: w
                    // by the padding array, and x and y by the scale values.
                    v_2 builder = new v_2();
                    builder.u = Boolean.valueOf(true);
                    builder.v = 30000L;
                    builder.x = 1.0F;
                    builder.y = 0.6F;
                    builder.w = w_2.G0;

                    builder.i = attrs.getResourceId(12, -1);

                    if (attrs.hasValue(15)) {
                        builder.p = attrs.getColor(15, -1);
                    }

                    builder.k = attrs.getResourceId(3, -1);

                    if (attrs.hasValue(6)) {
                        builder.q = attrs.getColor(6, -1);
                    }

                    builder.e = attrs.getResourceId(13, -1);

                    if (attrs.hasValue(14)) {
                        builder.r = attrs.getColor(14, -1);
                    }

                    builder.c = attrs.getResourceId(4, -1);

                    if (attrs.hasValue(5)) {
                        builder.s = attrs.getColor(5, -1);
                    }

                    builder.m = attrs.getResourceId(7, -1);

                    if (attrs.hasValue(8)) {
                        builder.o = attrs.getColor(8, -1);
                    }
                    if (attrs.hasValue(11)) {
                        builder.u = attrs.getBoolean(11, true);
                    }

                    float accuracyAlpha = attrs.getFloat(0, 0.15F);

                    if (attrs.hasValue(32)) {
                        builder.v = (long) attrs.getInteger(32, 30000);
                    }

                    builder.g = attrs.getResourceId(16, -1);

                    builder.t = attrs.getDimension(10, 0.0F);
                    builder.b = attrs.getColor(2, -1);
                    builder.a = accuracyAlpha;
                    builder.z = attrs.getBoolean(34, false);

                    builder.A = attrs.getDimension(35, context.getResources().getDimension(com.tripmasters.guides.R.dimen.maplibre_locationComponentTrackingInitialMoveThreshold));

                    builder.B = attrs.getDimension(36, context.getResources().getDimension(com.tripmasters.guides.R.dimen.maplibre_locationComponentTrackingMultiFingerMoveThreshold));
                    int left = attrs.getInt(18, 0);
                    int top = attrs.getInt(20, 0);
                    int right = attrs.getInt(19, 0);
                    int bottom = attrs.getInt(17, 0);
                    builder.w = new int[]{left, top, right, bottom};
                    String highAccuracyIconName = attrs.getString(21);
                    builder.D = highAccuracyIconName;
                    String lowAccuracyIconName = attrs.getString(22);
                    builder.E = lowAccuracyIconName;
                    float lowAccuracyScaleX = attrs.getFloat(24, 0.6F);
                    float lowAccuracyScaleY = attrs.getFloat(23, 1.0F);
                    builder.y = lowAccuracyScaleX;
                    builder.x = lowAccuracyScaleY;
                    builder.F = attrs.getFloat(33, 1.1F);
                    builder.G = attrs.getBoolean(9, true);
                    builder.H = attrs.getBoolean(1, true);
                    builder.I = attrs.getBoolean(28, false);
                    builder.J = attrs.getBoolean(29, true);

                    if (attrs.hasValue(26)) {
                        builder.K = attrs.getColor(26, -1);
                    }

                    builder.L = attrs.getFloat(27, 2300.0F);
                    builder.M = attrs.getFloat(31, 35.0F);
                    builder.N = attrs.getFloat(25, 1.0F);
                    // Every attribute must be read before this point; attrs is not usable
                    // afterward.
                    attrs.recycle();
                    w_2 locationCompOption = builder.a();

                    // Copy the options into a new builder and force the G and I flags on
                    v_2 optionsBuilder = new v_2();
                    optionsBuilder.a = locationCompOption.a;
                    optionsBuilder.b = locationCompOption.b;
                    optionsBuilder.c = locationCompOption.c;
                    optionsBuilder.d = locationCompOption.d;
                    optionsBuilder.e = locationCompOption.e;
                    optionsBuilder.f = locationCompOption.f;
                    optionsBuilder.g = locationCompOption.i;
                    optionsBuilder.h = locationCompOption.t;
                    optionsBuilder.i = locationCompOption.x;
                    optionsBuilder.j = locationCompOption.y;
                    optionsBuilder.k = locationCompOption.R;
                    optionsBuilder.l = locationCompOption.T;
                    optionsBuilder.m = locationCompOption.X;
                    optionsBuilder.n = locationCompOption.Y;
                    optionsBuilder.o = locationCompOption.Z;
                    optionsBuilder.p = locationCompOption.h0;
                    optionsBuilder.q = locationCompOption.i0;
                    optionsBuilder.r = locationCompOption.j0;
                    optionsBuilder.s = locationCompOption.k0;
                    optionsBuilder.t = locationCompOption.l0;
                    optionsBuilder.u = locationCompOption.m0;
                    optionsBuilder.v = locationCompOption.n0;
                    optionsBuilder.w = locationCompOption.o0;
                    optionsBuilder.x = locationCompOption.p0;
                    optionsBuilder.y = locationCompOption.q0;
                    optionsBuilder.z = locationCompOption.r0;
                    optionsBuilder.A = locationCompOption.s0;
                    optionsBuilder.B = locationCompOption.t0;
                    optionsBuilder.C = locationCompOption.u0;
                    optionsBuilder.D = locationCompOption.v0;
                    optionsBuilder.E = locationCompOption.w0;
                    optionsBuilder.F = locationCompOption.x0;
                    optionsBuilder.G = locationCompOption.y0;
                    optionsBuilder.H = locationCompOption.z0;
                    optionsBuilder.I = locationCompOption.A0;
                    optionsBuilder.J = locationCompOption.B0;
                    optionsBuilder.K = locationCompOption.C0;
                    optionsBuilder.L = locationCompOption.D0;
                    optionsBuilder.M = locationCompOption.E0;
                    optionsBuilder.N = locationCompOption.F0;
                    optionsBuilder.G = Boolean.TRUE;
                    optionsBuilder.I = Boolean.TRUE;
                    w_2 locationComponentOptions1 = optionsBuilder.a();

                    Context appContext = this.getContext();
                    g0_2 style = this.getStyle();
                    if (appContext == null) throw new NullPointerException("Context in LocationComponentActivationOptions is null.");
                    if (style == null) throw new NullPointerException("Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                    if (!style.f) throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");

                    s_2 mapboxMap = locationComponent.a;
                    float locationLayerPadding = locationComponentOptions1.x0;

                    // The block runs only while n is false and sets it first, so it executes once
                    // per component. Later enables skip to reapplying the options below.
                    if (!locationComponent.n) {
                        locationComponent.n = true;
                        if (!style.f) throw new IllegalStateException("Style is invalid, provide the most recently loaded one.");
                        locationComponent.c = locationComponentOptions1;
                        m_2 cameraMotionListener = locationComponent.C;
                        ((MapView)mapboxMap.f.a).k0.f.add(cameraMotionListener);
                        n_2 onFlingListener = locationComponent.D;
                        ((MapView)mapboxMap.f.a).k0.g.add(onFlingListener);
                        he.c_2 drawableFactory = new he.c_2(17);
                        h.s_2 transformation = new h.s_2(17);
                        l_2 displayMetricsProvider = new l_2(appContext, false);
                        s_2 mapboxMapx = locationComponent.a;
                        r_2 onCameraTrackingDismissedListener = locationComponent.I;
                        locationComponent.i = new y_2(mapboxMapx, style, drawableFactory, transformation, displayMetricsProvider, locationComponentOptions1, onCameraTrackingDismissedListener);
                        s_2 mapboxMap1 = locationComponent.a;
                        j0_2 uiSettings = locationComponent.b;
                        q_2 locationComponentContextView = locationComponent.H;
                        m.d_2 onDismissCallback = locationComponent.F;
                        locationComponent.j = new j_2(appContext, mapboxMap1, uiSettings, locationComponentContextView, locationComponentOptions1, onDismissCallback);
                        e0_2 mapboxMapProjection = mapboxMap.c;
                        he.c_2 drawableFactory1x;
                        // The shared instance is created on first use and reused afterward.
                        if (he.c_2.b == null) {
                            he.c_2.b = new he.c_2(18);
                        }

                        drawableFactory1x = he.c_2.b;
                        h.s_2 transformation1;
                        if (h.s_2.b == null) {
                            h.s_2.b = new h.s_2(18);
                        }

                        transformation1 = h.s_2.b;
                        locationComponent.k = new org.maplibre.android.location.b_2(mapboxMapProjection, drawableFactory1x, transformation1);
                        locationComponent.k.g = locationLayerPadding;
                        WindowManager windowManager = (WindowManager)appContext.getSystemService("window");
                        SensorManager sensorManager = (SensorManager)appContext.getSystemService("sensor");
                        // Created only when both system services are available; otherwise h keeps
                        // its value.
                        if (windowManager != null && sensorManager != null) {
                            locationComponent.h = new u_2(windowManager, sensorManager);
                        }

                        org.maplibre.android.location.o_2 locationEngine = locationComponent.E;
                        locationComponent.s = new org.maplibre.android.location.e0_2(locationEngine, locationComponentOptions1);
                        int[] padding = locationComponentOptions1.o0;
                        if (padding != null) {
                            mapboxMap.h(padding[0], padding[1], padding[2], padding[3]);
                        }

                        locationComponent.b();
                        y_2 locationLayerController = locationComponent.i;
                        if (locationLayerController.a != 18) {
                            locationLayerController.a = 18;
                            locationLayerController.e(locationLayerController.d);
                            locationLayerController.b(locationLayerController.d);
                            if (!locationLayerController.f) {
                                locationLayerController.d();
                            }

                            locationLayerController.e.a();
                        }

                        locationComponent.l(true);
                        locationComponent.k(true);
                        locationComponent.f(8);
                        locationComponent.c();
                    }

                    // The options are reapplied on every enable, the first one included.
                    locationComponent.b();
                    locationComponent.c = locationComponentOptions1;
                    boolean hasStyle = mapboxMap.d() != null;
                    if (hasStyle) {
                        locationComponent.i.a(locationComponentOptions1);
                        locationComponent.j.d(locationComponentOptions1);
                        org.maplibre.android.location.e0_2 locationEngineController = locationComponent.s;
                        boolean trackingToggle = locationComponentOptions1.m0;
                        // The stop branch reads the previous value of a, so it must run before a
                        // is overwritten.
                        if (trackingToggle) {
                            locationEngineController.a(locationEngineController.d);
                        } else if (locationEngineController.a) {
                            locationEngineController.c.removeCallbacksAndMessages(null);
                            locationEngineController.b.a(false);
                        }

                        locationEngineController.a = trackingToggle;
                        org.maplibre.android.location.e0_2 locationEngine1 = locationComponent.s;
                        long interval = locationComponentOptions1.n0;

                        locationEngine1.e = interval;
                        Handler handler = locationEngine1.c;
                        // Reschedules only if a message is already pending. A new interval then
                        // takes effect at once, and updates that were not running are not started.
                        if (handler.hasMessages(1)) {
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(1, locationEngine1.e);
                        }

                        org.maplibre.android.location.b_2 locationCameraController = locationComponent.k;
                        locationCameraController.g = locationLayerPadding;
                        locationCameraController.j = locationComponentOptions1.y0;
                        locationCameraController.k = locationComponentOptions1.z0;

                        if (locationComponentOptions1.A0) {
                            locationComponent.h();
                        } else {
                            locationComponent.k.a(9);
                            locationComponent.i.i.d(false);
                        }

                        int[] padding2 = locationComponentOptions1.o0;
                        if (padding2 != null) {
                            mapboxMap.h(padding2[0], padding2[1], padding2[2], padding2[3]);
                        }
                    }

                    // -------------------------- LOCATION UPDATE
                    Context applicationContext = appContext.getApplicationContext();
                    j7.e_2 workQueue = new j7.e_2(applicationContext, 21);

                    j7.c_2 locationEngineCallback = new j7.c_2(workQueue);
                    m.d_2 onLocationLayerForceBackground = locationComponent.f;

                    locationComponent.b();
                    j7.c_2 previousEngine = locationComponent.d;
                    if (previousEngine != null) {
                        previousEngine.t(onLocationLayerForceBackground);
                        // Cleared before the new callback is stored, so the previous one is never
                        // left referenced.
                        locationComponent.d = null;
                    }

                    locationComponent.y = locationComponent.e.a;
                    locationComponent.d = locationEngineCallback;
                    // On a first enable o becomes true only further down, so no update request is
                    // made here then.
                    if (locationComponent.q && locationComponent.o) {
                        locationComponent.g();
                        locationEngineCallback.v(locationComponent.e, onLocationLayerForceBackground, Looper.getMainLooper());
                    }

                    locationComponent.b();
                    locationComponent.o = true;
                    locationComponent.c();
                    locationComponent.j.l = true;
                }
            } else {
                try {
                    locationComponent.b();
                    if(locationComponent.o) {
                        locationComponent.b();
                        locationComponent.o = false;
                        y_2 locationLayerController = locationComponent.i;
                        locationLayerController.f = true;
                        locationLayerController.i.D();
                        locationComponent.d();
                        locationComponent.j.l = false;
                    }
                } catch (RuntimeException re) {
                }
            }
        }
    }

}
