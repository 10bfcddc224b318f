package com.velbevik.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;

import app.map2.StyleLoader;
import app.task.MapConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.VectorSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import region.GeoRegion;

@RunWith(RobolectricTestRunner.class)
public class MapLibreIMapTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MapLibreMap> loaded = new ArrayList<>();

    /** The map view as a map screen sets it up: the style loader on the map, then laid out. */
    private MapLibreIMap open(boolean offline, String mapName) {
        MapLibreIMap view = new MapLibreIMap(app, null);
        view.offlineMode = offline;
        view.layout(0, 0, 512, 512);
        view.getMapAsync(new StyleLoader(view, mapName, (MapConfig) loaded::add));
        return view;
    }

    private static List<String> layerIds(Style style) {
        List<String> ids = new ArrayList<>();
        for (Layer layer : style.getLayers()) {
            ids.add(layer.getId());
        }
        return ids;
    }

    @Test
    public void onlineStyleMergesTheMapLayersInLayerPositionOrder() {
        MapLibreIMap view = open(false, "paris");
        Style style = view.mapController.getStyle();
        assertEquals(List.of("background", "landuse-paris", "water", "highway-paris", "building-paris",
                "water-name-ocean", "highway-name-major", "wt-place-country-1", "poi-paris", "place-town"),
                layerIds(style));
        String files = app.getFilesDir().getAbsolutePath();
        assertEquals("mbtiles://" + files + "/world.mbtiles", ((VectorSource) style.getSource("wtopenmaptiles")).getUri());
        assertEquals("mbtiles://" + files + "/paris.mbtiles", ((VectorSource) style.getSource("map-paris")).getUri());
        assertEquals(List.of("paris"), view.offlineSourceIds);
        assertEquals(List.of(view.mapController), loaded);
        assertEquals(1.0, view.mapController.getMinZoomLevel(), 0);
        assertEquals(19.0, view.mapController.getMaxZoomLevel(), 0);
    }

    @Test
    public void withoutMapNameOnlyTheMainStyleAndWorldLoad() {
        MapLibreIMap view = open(false, null);
        Style style = view.mapController.getStyle();
        assertEquals(6, style.getLayers().size());
        assertNotNull(style.getSource("wtopenmaptiles"));
        assertTrue(view.offlineSourceIds.isEmpty());
        assertEquals(7.0, view.mapController.getMaxZoomLevel(), 0);
    }

    @Test
    public void offlineStyleComesFromTheAirportAssetWithOneMapSource() {
        MapLibreIMap view = open(true, "paris");
        Style style = view.mapController.getStyle();
        assertEquals(List.of("background", "aeroway", "airport-label-major"), layerIds(style));
        assertEquals("mbtiles://" + app.getFilesDir().getAbsolutePath() + "/paris.mbtiles",
                ((VectorSource) style.getSource("openmaptiles")).getUri());
        assertNull(style.getSource("wtopenmaptiles"));
        assertEquals(13.0, view.mapController.getMinZoomLevel(), 0);
        assertEquals(12.0f, view.getZoomLevelMin(), 0);
    }

    @Test
    @Config(qualifiers = "de")
    public void labelsFallBackFromTheDeviceLanguageToLatinToEnglish() {
        Style style = open(false, "paris").mapController.getStyle();
        String names = "[\"coalesce\", [\"get\", \"name:de\"], [\"get\", \"name:latin\"], [\"get\", \"name:en\"]]";
        assertEquals(names, text(style, "wt-place-country-1"));
        assertEquals("[\"case\", [\"all\", [\"has\", \"name:latin\"], [\"!=\", " + names + ", [\"get\", \"name:latin\"]]], "
                + "[\"concat\", " + names + ", \"\n\", [\"get\", \"name:latin\"]], " + names + "]", text(style, "place-town"));
        assertTrue(text(style, "highway-name-major").contains("[\"concat\", " + names + ", \" \", "));
    }

    private static String text(Style style, String layerId) {
        return ((SymbolLayer) style.getLayer(layerId)).getTextField().getExpression().toString();
    }

    @Test
    public void selectedMarkerIsShownAndRemoved() {
        MapLibreIMap view = open(false, "paris");
        Style style = view.mapController.getStyle();
        view.showSelectedMarker("7", Feature.fromGeometry(Point.fromLngLat(2.35, 48.85)),
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        SymbolLayer layer = (SymbolLayer) style.getLayer("selected-marker-layer-7");
        assertEquals("selected-marker-img-7", layer.getIconImage().value);
        assertNotNull(style.getSource("selected-marker-source-7"));
        assertNotNull(style.getImage("selected-marker-img-7"));

        view.removeSelectedMarker("7");
        assertNull(style.getLayer("selected-marker-layer-7"));
        assertNull(style.getSource("selected-marker-source-7"));
        assertNull(style.getImage("selected-marker-img-7"));
    }

    @Test
    public void cameraCentresZoomsAndResets() {
        MapLibreIMap view = open(false, "paris");
        Location paris = new Location("test");
        paris.setLatitude(48.85);
        paris.setLongitude(2.35);
        view.animateToLocation(paris, 14.8f);
        assertEquals(48.85, view.getCenterPoint().latitude, 1e-9);
        assertEquals(14, view.getMapPosition().zoomLevel);
        view.setZoomLevel((byte) 12);
        assertEquals(12.0f, view.getZoomLevel(), 0);
        assertEquals(2.35, view.getCenterPoint().longitude, 1e-9);
        // A zoom out of range falls back to 0, which the map's minimum then raises.
        view.animateToLocation(paris, 30f);
        assertEquals(1.0f, view.getZoomLevel(), 0);

        view.reset();
        assertNull(view.getCenterPoint());
        assertEquals(19.0f, view.getZoomLevel(), 0);
        assertNull(view.getVisibleRegion());
    }

    @Test
    public void boundsArePaddedAndFittedOnceTheCameraSettles() {
        MapLibreIMap view = open(false, "paris");
        view.adjustToBounds(false, new GeoRegion(48.0, 89.998, 2.3, 3.0));
        assertEquals(0.0, view.getCenterPoint().latitude, 0);
        Location here = new Location("test");
        view.animateToLocation(here, 5f);
        // Padded by 0.005 and clamped: latitudes 47.995 to 90, longitudes 2.295 to 3.005.
        assertEquals(2.65, view.getCenterPoint().longitude, 1e-9);
        assertEquals((47.995 + 90) / 2, view.getCenterPoint().latitude, 1e-9);
    }

    @Test
    public void visibleRegionCrossingTheDateLineShiftsTheEastBorder() {
        MapLibreIMap view = open(false, "paris");
        Location pacific = new Location("test");
        pacific.setLongitude(179.0);
        view.animateToLocation(pacific, 2f);
        // 512 pixels at zoom 2 span 90 degrees of longitude: 134 to -136, that is 134 to 224.
        GeoRegion region = view.getVisibleRegion();
        assertEquals(134.0, region.minLongitude, 1e-6);
        assertEquals(224.0, region.maxLongitude, 1e-6);
        assertEquals(-region.minLatitude, region.maxLatitude, 1e-6);
    }

    @Test
    public void myLocationNeedsTheFineLocationPermission() {
        MapLibreIMap view = open(false, "paris");
        view.setEnableMyLocation(true);
        assertFalse(view.mapController.getLocationComponent().isLocationComponentActivated());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        view.setEnableMyLocation(true);
        assertTrue(view.mapController.getLocationComponent().isLocationComponentEnabled());
        Location here = new Location("gps");
        view.moveCamera(here, false);
        assertEquals(here, view.mapController.getLocationComponent().getLastKnownLocation());
        view.setEnableMyLocation(false);
        assertFalse(view.mapController.getLocationComponent().isLocationComponentEnabled());
    }
}
