package markers;

import android.app.Activity;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

public final class MarkerSelector {

    private MarkerSelector() {
    }

    /** The place tapped on the map becomes the browser screen's place. */
    public static void selectMarker(int poiId, Activity activity) {
        if (activity instanceof BaseGuideBrowserMapActivity) {
            ((BaseGuideBrowserMapActivity) activity).poiId = poiId;
        }
    }
}
