// Stand-in for MapLibre's org.maplibre.android.maps.MapView: the real view draws through MapLibre's
// native renderer, which cannot run under Robolectric. This one keeps the map that it hands out and
// its life-cycle state, so that the app's map code runs on it.
package org.maplibre.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private MapLibreMap map;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map to the callback; a destroyed view has none to give. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (destroyed) {
            return;
        }
        if (map == null) {
            map = new MapLibreMap(this);
        }
        callback.onMapReady(map);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
        map = null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
