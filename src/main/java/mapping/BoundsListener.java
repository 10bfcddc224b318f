package mapping;

import com.velbevik.map.MapLibreIMap;

import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

import region.GeoRegion;

/**
 * Once the camera settles, fits it to a region, animated or at once, and stops listening.
 */
public final class BoundsListener implements MapLibreMap.OnCameraIdleListener {
    private final MapLibreIMap map;
    private final boolean animate;
    private final GeoRegion region;

    public BoundsListener(MapLibreIMap map, boolean animate, GeoRegion region) {
        this.map = map;
        this.animate = animate;
        this.region = region;
    }

    @Override
    public void onCameraIdle() {
        MapLibreMap controller = map.mapController;
        if (controller == null) {
            return;
        }
        controller.removeOnCameraIdleListener(this);
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(LatLngBounds.from(
                region.maxLatitude, region.maxLongitude, region.minLatitude, region.minLongitude), 0);
        if (animate) {
            controller.animateCamera(update, 300);
        } else {
            controller.moveCamera(update);
        }
    }
}
