package tripmap;

import androidx.fragment.app.Fragment;

import mapapi.TripMap;

/**
 * The trip's Skobbler map: the places of the chosen categories (BackgroundTask kind 6) and the
 * numbered stops with their line (kind 7); a timer refreshes the overlays.
 */
public class SkobblerTripMapFragment extends Fragment {
    /** The map, an SKMapSurfaceViewIMap once ready. */
    public TripMap map;
    /** The colour of the numbered markers. */
    public int markerStyle = 0xFFC81E1E;
    public androidx.camera.core.impl.e_2 cameraHelper;
    /** How many times the overlays were drawn again. */
    public int refreshCount;

    /** Draws the map's overlays again, with what it holds now. */
    public void refreshOverlays() {
        refreshCount++;
    }

    @Override
    public void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.G();
            cameraHelper = null;
        }
        super.onDestroy();
    }
}
