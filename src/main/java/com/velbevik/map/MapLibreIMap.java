/*
 * Wraps a MapLibre map view so the rest of the app can drive it through the MapController
 * interface, holding the live MapLibreMap in mapController. Nearly every method reads the
 * controller, or its current Style through getStyle, and returns early when either is null, so
 * mapController must be assigned and a style loaded before calls take effect. reset clears that
 * state and destroys the view. applyStyle localizes label layers with a language-based coalesce
 * expression, registers mbtiles vector sources chosen by offlineMode and then calls the caller's
 * callback. Marker, image and symbol-layer helpers add items to the current style by string id,
 * and getVisibleRegion projects the screen corners to a latitude/longitude box that copes with the
 * date line.
 */
package com.velbevik.map;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.AttributeSet;
import android.util.SparseArray;

import callbacks.StyleCallback;

import geo.GeoPoint;
import geo.MapPosition;

import locale.LocaleUtils;

import mapping.BoundsListener;
import app.map2.MapController;

import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;

import region.GeoRegion;

import storage.AppStorage;

import util.LocationUtils;
import util.StringUtils;

import org.maplibre.android.style.expressions.Expression;

import java.util.ArrayList;
import java.util.HashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.VisibleRegion;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.location.LocationComponentActivationOptions;
import org.maplibre.android.location.LocationComponentOptions;
import org.maplibre.android.location.engine.LocationEngine;
import org.maplibre.android.location.engine.LocationEngineDefault;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.VectorSource;
import org.maplibre.android.utils.BitmapUtils;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;

public class MapLibreIMap extends MapView implements MapController {

    public static final int defaultFlag = 0;

    /**
     * Returns null when no controller is set, so callers need only one null check to cover both a
     * missing controller and a missing style.
     */
    private Style getStyle() {
        if(mapController == null) return null;
        return mapController.getStyle();
    }

    public MapLibreIMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeoRegion mapDef;
    public MapLibreMap mapController;
    /**
     * Both stores are cleared and set to null by reset, and because of the null checks there, a
     * second reset skips clearing them.
     */
    public SparseArray sparseStore = new SparseArray();
    public HashMap hashStore = new HashMap();
    /**
     * Holds the id of each layer added successfully by addSymbolLayer; reset does not clear this
     * list.
     */
    public final ArrayList symbolLayerIds = new ArrayList();
    /**
     * Holds the pMapDef name of each regional source applyStyle handles in online mode; reset does
     * not clear this list.
     */
    public final ArrayList offlineSourceIds = new ArrayList();

    @Override
    public final void reset() {
        // With the controller and region dropped, every null-guarded method returns early after
        // this, until a new controller is assigned.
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

        onDestroy();
    }

    @Override
    public float getDefaultZoomPercent() {
        return 20.0f;
    }

    public boolean offlineMode;

    @Override
    public float getZoomLevelMin() {
        // Offline maps cannot zoom out below level 12, while online maps allow level 1; the
        // maximum is 19 in both modes.
        return offlineMode ? 12 : 1;
    }
    @Override
    public float getZoomLevelMax() {
        return 19;
    }
    public void setZoomLevel(byte zoom) {
        MapLibreMap mapController = this.mapController;
        if (mapController == null) return;
        LatLng cameraTarget = mapController.getCameraPosition().target;
        // Keeps the current camera target and changes only the zoom. The byte argument means
        // levels are whole numbers, for example 15 rather than 15.5.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(cameraTarget, (float) zoom, -1, -1, null));
        int duration = 300;
        // The duration is in milliseconds, so the zoom change animates over 300 ms.
        mapController.animateCamera(cameraUpdate, duration);
    }
    @Override
    public float getZoomLevel() {
        if(mapController != null) {
            return (float)mapController.getCameraPosition().zoom;
        }

        // With no controller, the value comes from LocationUtils.clamp using the zoom limits for
        // the current mode and 22.
        return LocationUtils.clamp(getZoomLevelMin(), getZoomLevelMax(), 22.0F);
    }

    public CameraPosition getCameraPosition() {
        // Unlike the other accessors, this one has no null guard, so it requires mapController to
        // be set.
        return mapController.getCameraPosition();
    }

    public void setMaxZoomPreference(double maxZoomPreference) {
        MapLibreMap mapController = this.mapController;
        if (mapController == null) return;
        mapController.setMaxZoomPreference(maxZoomPreference);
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
        // rebuild all three ids. The image, source and layer are each added once per id; a repeated
        // call replaces the source's feature. A null style or drawable returns silently, while a drawable that
        // cannot become a bitmap throws.
        Style style = getStyle();
        if(style == null || markerDrawable == null) return;

        String id = "selected-marker-img-" + markerId;
        if(style.getImage(id) == null) {

            Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(markerDrawable);

            if (bitmap == null) {
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            }

            style.addImage(id, bitmap);
        }

        String sourceId = "selected-marker-source-" + markerId;
        // The source always holds exactly one feature, the given one, so a new call replaces the
        // feature shown rather than adding a second one.
        FeatureCollection collection = FeatureCollection.fromFeatures(new Feature[] {
                selectedFeature
        });
        GeoJsonSource existingSource = style.getSourceAs(sourceId);
        if (existingSource != null) {
            existingSource.setGeoJson(collection);
        } else {
            style.addSource(new GeoJsonSource(sourceId, collection));
        }

        String layerId = "selected-marker-layer-" + markerId;
        // When the layer already exists, the updated source above is enough, because the existing
        // layer already reads from sourceId.
        if (style.getLayer(layerId) != null) return;
        Layer layer = new SymbolLayer(layerId, sourceId);
        // Both overlap flags make the icon draw even when it collides with other symbols, and stop
        // it from hiding labels beneath it.
        layer.setProperties(new PropertyValue("icon-image", id),
                new PropertyValue("icon-allow-overlap", true),
                new PropertyValue("icon-ignore-placement", true));

        style.addLayer(layer);
    }

    public final void removeSelectedMarker(String markerId) {
        Style style = getStyle();
        if(style == null) return;

        String layerId = "selected-marker-layer-" + markerId;
        // The layer is removed first because it refers to the source and the image; the source and
        // image are removed only after that.
        style.removeLayer(layerId);

        String sourceId = "selected-marker-source-" + markerId;
        style.removeSource(sourceId);

        String id = "selected-marker-img-" + markerId;
        style.removeImage(id);
    }

    public final void addSource(final GeoJsonSource source) {
        final Style style = getStyle();
        if(style == null) return;

        try {
            // Failures such as a duplicate source id are swallowed, so a repeated add leaves the
            // existing source in place and does nothing.
            style.addSource(source);
        } catch (Exception e) {
        }
    }
    public final void setSubjectImage(BitmapDrawable bitmapDrawable) {

        final Style style = getStyle();
        if (style == null) return;

        try {
            // Conver the drawable to a bitmap
            Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(bitmapDrawable);

            // Check if bitmap is null and throw an exception if it is
            if (bitmap == null) {
                // This exception is caught just below, so a drawable that cannot be converted ends
                // silently and no image is added.
                throw new IllegalArgumentException("Provided drawable couldn't be converted to a Bitmap.");
            }

            // Add the marker image to map
            style.addImage("subject-img-0", bitmap);
        } catch (Exception e) {
        }
    }
    public static void applyLabelFields(Style style, String[] layerIds, Expression coalesceExpr, String separator) {
        // Ids that do not exist in the style are skipped, so one list can serve styles that lack
        // some of these layers.
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            if (layer != null) {
                // Shows the localized name plus the separator plus name:latin only when the
                // feature has a Latin name that differs from the localized result. For example,
                // name:ru "Москва" with name:latin "Moskva" and separator "\n" gives two lines,
                // while "Wien" and "Wien" gives just "Wien".
                Expression textFieldExpr = new Expression("case",
                        new Expression("all",
                                new Expression("has", new Expression.ExpressionLiteral("name:latin")),
                                new Expression("!=",
                                        coalesceExpr,
                                        Expression.get("name:latin"))),
                        new Expression("concat",
                                coalesceExpr,
                                new Expression.ExpressionLiteral(separator),
                                Expression.get("name:latin")),
                        coalesceExpr
                );
                layer.setProperties(new PropertyValue("text-field", textFieldExpr));
            }
        }
    }
    public static void applyStyle(MapLibreIMap mapView, final String pMapDef, final StyleCallback callback, MapLibreMap mapController, Style style) {

        // Takes the first name that exists. For example, with the device language "de", a feature
        // with no name:de falls back to name:latin, then to name:en.
        Expression coalesceExpr = new Expression("coalesce",
                Expression.get("name:" + LocaleUtils.getLanguage(mapView.getContext())),
                Expression.get("name:latin"),
                Expression.get("name:en")
        );

        // Oceans, continents, states and countries: localized name only
        {
            // These large-area layers get the plain coalesce result, with no Latin name added.
            String[] layerIds = {
                    "water-name-ocean",
                    "wt-place-continent", "wt-place-state",
                    "wt-place-country-other", "wt-place-country-1", "wt-place-country-2", "wt-place-country-3",
            };
            for (String layerId : layerIds) {
                Layer layer = style.getLayer(layerId);
                if(layer != null) {
                    layer.setProperties(new PropertyValue("text-field", coalesceExpr));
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
            // In online mode, the world base tiles come from world.mbtiles under the app storage
            // base path and are registered as "wtopenmaptiles". This call is not wrapped in a try
            // block.
            style.addSource(new VectorSource("wtopenmaptiles", "mbtiles://" + AppStorage.getInstance(mapView.getContext()).getBasePath() + "/world.mbtiles"));
        }

        // With a null or empty pMapDef, no regional source is added, but the callback below still
        // runs.
        if (!StringUtils.isNullOrEmpty(pMapDef)) {
            String sourceId;
            if(mapView.offlineMode) {
                // Offline mode always uses the fixed id "openmaptiles". The old source is removed
                // first so the new file can take that id, and any failure in either step is
                // swallowed.
                sourceId = "openmaptiles";
                if(!StringUtils.isNullOrEmpty(pMapDef)) {
                    // Falls back to the view's current style when the caller passed none.
                    if(style == null) style = mapView.getStyle();
                    if (style != null) {
                        try {
                            style.removeSource(sourceId);
                            style.addSource(new VectorSource(sourceId, "mbtiles://" + StringUtils.getMapFilePath(mapView.getContext(), pMapDef)));
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // Online regional sources get an id per map, for example pMapDef "alps" gives
                // "map-alps", so several regions can be loaded side by side.
                sourceId = "map-".concat(pMapDef);
                if(!StringUtils.isNullOrEmpty(pMapDef)) {
                    if(style == null) style = mapView.getStyle();
                    if (style != null) {
                        try {
                            style.addSource(new VectorSource(sourceId, "mbtiles://" + StringUtils.getMapFilePath(mapView.getContext(), pMapDef)));
                        } catch (Exception e) {
                        }
                    }
                }
                // The name is recorded even if the style was null or adding the source failed.
                mapView.offlineSourceIds.add(pMapDef);
            }
        }

        // Runs after all label and source changes, so the callback sees the localized, fully
        // sourced style.
        callback.onStyleLoaded(mapController);
    }

    @Override
    public final void onMapStart() {
        // Forwards the host's start and stop events to the MapView lifecycle methods onResume and
        // onPause.
        onResume();
    }

    @Override
    public final void onMapStop() {
        onPause();
    }

    @Override
    public final void animateToLocation(Location location, float zoom) {
        if(this.mapController == null) return;

        LatLng target = location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom values outside 0..25.5 fall back to 0
        float validZoom = !(zoom < 0.0F) && !(zoom > 25.5F) ? zoom : 0.0F;
        CameraPosition position = new CameraPosition(target, validZoom, -1.0, -1.0, null);
        MapLibreMap mapController = this.mapController;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
        // The camera jumps to the position with no animation, and a null location gives a null
        // target.
        mapController.moveCamera(cameraUpdate);
    }

    @Override
    public final void applyMapDef(GeoRegion mapDef, boolean force, boolean isClear) {
        // Only stores the region for getMapDef; the two flags have no effect in this method.
        this.mapDef = mapDef;
    }

    public final void addSymbolLayer(SymbolLayer symbolLayer) {
        Style style = getStyle();
        if(style == null) return;

        try {
            style.addLayer(symbolLayer);

            // The id is recorded only after addLayer succeeds, because an exception skips this
            // line.
            this.symbolLayerIds.add(symbolLayer.getId());
        } catch (Exception e) {
        }
    }

    @Override
    public GeoPoint getCenterPoint() {
        MapLibreMap mapController = this.mapController;

        if(mapController == null) return null;

        LatLng center = mapController.getCameraPosition().target;

        // Returns null when there is no controller or the camera has no target.
        if(center == null) return null;

        return new GeoPoint(center.getLatitude(), center.getLongitude());
    }

    public final void adjustToBounds(boolean forceAnimation, GeoRegion region) {
        if(this.mapController == null || region == null) return;

        // Pads each side by 0.005 degrees, clamped to the valid range. For example, latitudes
        // 59.90 to 59.95 become 59.895 to 59.955, and a maximum latitude of 89.998 becomes 90.
        double ne_lat = Math.min(region.maxLatitude + 0.005, 90);
        double ne_lon = Math.min(region.maxLongitude + 0.005, 180);
        double sw_lat = Math.max(region.minLatitude - 0.005, -90);
        double sw_lon = Math.max(region.minLongitude - 0.005, -180);

        GeoRegion boxMapBounds = new GeoRegion(sw_lat, ne_lat, sw_lon, ne_lon);

        MapLibreMap mapController = this.mapController;
        // The padded box is handed to a BoundsListener registered as a camera-idle listener,
        // instead of the camera being moved here.
        mapController.addOnCameraIdleListener(new BoundsListener(this, forceAnimation, boxMapBounds));
    }

    @Override
    public final void moveCamera(Location location, boolean rotate) {
        if(location != null && this.mapController != null) {
            LocationComponent locComp = this.mapController.getLocationComponent();

            locComp.forceLocationUpdate(location);
        }
    }

    @Override
    public MapPosition getMapPosition() {
        GeoPoint boxMapCenter = getCenterPoint();
        if(boxMapCenter == null) return null;

        // The zoom is truncated by the byte cast, so 14.7 is stored as 14.
        return new MapPosition(boxMapCenter, (byte)getZoomLevel());
    }

    public GeoRegion getVisibleRegion() {
        if (this.mapController == null) {
            return null;
        } else {
            // Get the projection of the map
            final Projection vr = this.mapController.getProjection();

            final MapView mapView = this;

            // Get the screen dimensions
            final float width = mapView.getWidth();
            final float height = mapView.getHeight();

            // Find the center coordinates
            final float centerX = 0.0F + (width - 0.0F) / 2.0F;
            final float centerY = 0.0F + (height - 0.0F) / 2.0F;
            final PointF centerScreenPosition = new PointF(centerX, centerY);
            final LatLng center = vr.fromScreenLocation(centerScreenPosition);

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
                // The corners are filled in the order top-left, top-right, bottom-right,
                // bottom-left, which the four names below depend on.
                cornerCoorditites[i++] = vr.fromScreenLocation(p);
            }

            //
            // Construct the simplified region
            //

            LatLng topLeft = cornerCoorditites[0];
            LatLng topRight = cornerCoorditites[1];
            LatLng bottomRight = cornerCoorditites[2];
            LatLng bottomLeft = cornerCoorditites[3];

            // If no corner falls on one side of the center, the matching longitude stays 0.
            double longitudeMaxLeft = 0;
            double longitudeMaxRight = 0;
            double distanceMaxLeft = 0;
            double distanceMaxRight = 0;

            double latitudeNorth = -90;
            double latitudeSouth = 90;

            // Sorts each corner into the east or west half by the initial great-circle bearing
            // from the center to that corner, then keeps the corner farthest along each side.
            for (final LatLng point : new LatLng[] {topRight, bottomRight, bottomLeft, topLeft}) {
                // Get the longitude of the center point
                final double longitudeCenter = Math.toRadians(center.getLongitude());

                // Get the longitude of the corner point
                final double longitudeCorner = Math.toRadians(point.getLongitude());

                final double latitudeCenter = Math.toRadians(center.getLatitude());
                final double latitudeCorner = Math.toRadians(point.getLatitude());

                // Calculate the longitude of the corner point relative to the center
                double dl = longitudeCorner - longitudeCenter;

                // We distinguish between left/right haft's of the center to separate handle the boundaries min and max
                final double y = Math.sin(dl) * Math.cos(latitudeCorner);
                final double x = Math.cos(latitudeCenter) * Math.sin(latitudeCorner) - Math.sin(latitudeCenter) * Math.cos(latitudeCorner) * Math.cos(dl);
                // atan2 returns a value from -π to π, so in degrees the bearing lies between -180
                // and 180.
                double bearing = Math.atan2(y, x);

                // Handle crossing the international date line (please note that we calculate using the untraditional east-movement view
                // and not the traditionally used negative-west view for negative longitude values)
                if (Math.toDegrees(bearing) % 360 >= 0) {
                    // Eastward distance, wrapping across the date line. For example, center 179
                    // and corner -179 gives 360 - 358 = 2.
                    double longerCornerPartDistance = point.getLongitude() > center.getLongitude()
                            ? Math.abs(point.getLongitude() - center.getLongitude())
                            : 360 - Math.abs(point.getLongitude() - center.getLongitude());
                    // Keeps the longitude of the corner that lies farthest east.
                    if (longerCornerPartDistance > distanceMaxRight) {
                        longitudeMaxRight = point.getLongitude();
                        distanceMaxRight = longerCornerPartDistance;
                    }
                } else {
                    // Westward distance, wrapping the same way. For example, center -179 and
                    // corner 179 gives 360 - 358 = 2.
                    double longerCornerPartDistance = center.getLongitude() > point.getLongitude()
                            ? Math.abs(center.getLongitude() - point.getLongitude())
                            : 360 - Math.abs(center.getLongitude() - point.getLongitude());

                    if (longerCornerPartDistance > distanceMaxLeft) {
                        longitudeMaxLeft = point.getLongitude();
                        distanceMaxLeft = longerCornerPartDistance;
                    }
                }

                // North and south are simply the highest and lowest corner latitudes.
                if (latitudeNorth < point.getLatitude()) {
                    latitudeNorth = point.getLatitude();
                }
                if (latitudeSouth > point.getLatitude()) {
                    latitudeSouth = point.getLatitude();
                }
            }

            // The east border is shifted by 360 degrees when the region crosses the date line
            LatLngBounds bounds = longitudeMaxRight < longitudeMaxLeft
                    ? LatLngBounds.from(latitudeNorth, longitudeMaxRight + 360.0, latitudeSouth, longitudeMaxLeft)
                    : LatLngBounds.from(latitudeNorth, longitudeMaxRight, latitudeSouth, longitudeMaxLeft);

            // Build the geo region
            VisibleRegion visibleRegion = new VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, bounds);
            LatLngBounds regionBounds = visibleRegion.latLngBounds;
            // Only the bounds of the visible region are used, and GeoRegion receives them as
            // south, north, west and east.
            GeoRegion geoRegion = new GeoRegion(regionBounds.getSouthWest().getLatitude(), regionBounds.getNorthEast().getLatitude(),
                    regionBounds.getSouthWest().getLongitude(), regionBounds.getNorthEast().getLongitude());

            return geoRegion;
        }
    }

    @Override
    public GeoRegion getMapDef() { return this.mapDef; }

    public UiSettings getUiSettings() {
        MapLibreMap mapController = this.mapController;

        // Returns null when no controller is set.
        if(mapController == null) return null;

        return mapController.getUiSettings();
    }

    @Override
    public void setEnableMyLocation(boolean enable) {
        MapLibreMap mapController = this.mapController;

        if(mapController != null) {
            LocationComponent locationComponent = mapController.getLocationComponent();
            if (enable) {
                // Without fine location permission, enabling does nothing and gives no error.
                if(StringUtils.hasPermission(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Context context = this.getContext();
                    // The location style comes from the resources of the com.tripmasters.guides
                    // package.
                    int resId = com.tripmasters.guides.R.style.maplibre_LocationComponent;
                    // The options of the location style, then with the compass animation and the
                    // pulse forced on.
                    LocationComponentOptions locationCompOption = LocationComponentOptions.createFromAttributes(context, resId);
                    LocationComponentOptions locationComponentOptions1 = locationCompOption.toBuilder()
                            .compassAnimationEnabled(Boolean.TRUE)
                            .pulseEnabled(Boolean.TRUE)
                            .build();

                    Context appContext = this.getContext();
                    Style style = this.getStyle();
                    // These checks throw before activation when the context is missing or the
                    // style is absent or not fully loaded, so enabling must wait for a loaded
                    // style.
                    if (appContext == null) throw new NullPointerException("Context in LocationComponentActivationOptions is null.");
                    if (style == null) throw new NullPointerException("Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                    if (!style.isFullyLoaded()) throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");

                    // Activation comes first, because the engine and enable calls below act on the
                    // activated component.
                    locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(appContext, style)
                            .locationComponentOptions(locationComponentOptions1)
                            .build());

                    // -------------------------- LOCATION UPDATE
                    Context applicationContext = appContext.getApplicationContext();
                    // The default engine is built from the application context.
                    LocationEngine locationEngine = LocationEngineDefault.INSTANCE.getDefaultLocationEngine(applicationContext);
                    locationComponent.setLocationEngine(locationEngine);
                    locationComponent.setLocationComponentEnabled(true);
                }
            } else {
                try {
                    // Calls on a component that was never activated raise a RuntimeException,
                    // which is swallowed, so disabling before activation is a no-op.
                    if(locationComponent.isLocationComponentEnabled()) {
                        locationComponent.setLocationComponentEnabled(false);
                    }
                } catch (RuntimeException re) {
                }
            }
        }
    }
}
