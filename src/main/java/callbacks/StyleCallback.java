package callbacks;

import org.maplibre.android.maps.MapLibreMap;

/**
 * Hears that a map's style is loaded and set up, with the map it belongs to.
 */
public interface StyleCallback {
    void onStyleLoaded(MapLibreMap map);
}
