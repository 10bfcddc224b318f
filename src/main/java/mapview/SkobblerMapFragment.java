package mapview;

import androidx.camera.core.impl.e_2;
import androidx.fragment.app.Fragment;


/**
 * A map of places on the Skobbler surface: its map (an SKMapSurfaceViewIMap once ready), the
 * colour of its numbered markers and the timer that refreshes its annotations.
 */
public abstract class SkobblerMapFragment extends Fragment {
    public Object map;
    public int markerColor;
    public e_2 lifecycleWatcher;

    /** Loads the annotations anew for what the map shows. */
    public abstract void refreshAnnotations();

    @Override
    public void onDestroy() {
        if (lifecycleWatcher != null) {
            lifecycleWatcher.G();
            lifecycleWatcher = null;
        }
        super.onDestroy();
    }
}
