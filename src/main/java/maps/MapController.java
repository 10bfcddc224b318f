package maps;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

/** The data of a cruise's map screen, which the screen's listener observes while it lives. */
public final class MapController {
    public final CruiseLoader data;

    private MapController(CruiseLoader data) {
        this.data = data;
    }

    public static MapController create(Observer<Object> listener, FragmentActivity owner) {
        MapController controller = new MapController(new CruiseLoader(owner));
        controller.data.observe(owner, listener);
        return controller;
    }

    /** The loader of the screen's data; with clear, what it held is dropped first. */
    public Object getData(boolean clear) {
        if (clear) {
            data.setValue(null);
        }
        return data;
    }

    public void removeObserver(Observer<Object> listener) {
        if (listener != null) {
            data.removeObserver(listener);
        }
    }
}
