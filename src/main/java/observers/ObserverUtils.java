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

    /** Stops the observer of the trip that a binder follows. */
    public static void removeObserver(binders.LiveDataBinder binder, Observer observer) {
        if (binder != null && observer == binder.observer) {
            binder.unbind();
        }
    }

    public static void removeListener(LocationTracker tracker, Observer observer) {
        if (tracker != null && observer == tracker.observer) {
            tracker.remove();
        }
    }

    /** Stops the observer of the trip map's places. */
    @SuppressWarnings("unchecked")
    public static void detach(mapmodel.MapModel model, Observer observer) {
        if (model != null && observer != null) {
            model.getLiveData(false).removeObserver(observer);
        }
    }

    /** Stops the observer of the point that a binder follows. */
    public static void detach(binding.LiveDataBinder binder, Observer observer) {
        if (binder != null && observer != null && observer == binder.observer) {
            binder.unbind();
        }
    }
}
