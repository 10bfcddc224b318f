package markers;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

/** The marker selected on a map screen (a view model of the screen), which its pager follows. */
public final class MarkerSelector extends ViewModel {
    public final MarkerLiveData liveData = new MarkerLiveData();

    /** The marker at this position of the pager becomes the selected one. */
    public void select(int position) {
        liveData.setValue(position);
    }

    public void removeObserver(Observer<Object> observer) {
        if (observer != null) {
            liveData.removeObserver(observer);
        }
    }

    /** The place tapped on the map becomes the browser screen's place. */
    public static void selectMarker(int poiId, Activity activity) {
        if (activity instanceof BaseGuideBrowserMapActivity) {
            ((BaseGuideBrowserMapActivity) activity).poiId = poiId;
        }
    }
}
