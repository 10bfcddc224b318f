package observers;

import androidx.lifecycle.Observer;

import location.LocationTracker;
import viewmodels.LoadViewModel;

/** Removes a screen's observers from what they observe; a missing side is left alone. */
public final class ObserverUtils {
    private ObserverUtils() {
    }

    @SuppressWarnings("unchecked")
    public static void removeObserver(LoadViewModel model, Observer observer) {
        if (model != null && observer != null) {
            model.result.removeObserver(observer);
        }
    }

    public static void removeListener(LocationTracker tracker, Observer observer) {
        if (tracker != null && observer == tracker.observer) {
            tracker.remove();
        }
    }
}
