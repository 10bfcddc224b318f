package livedata;

import androidx.lifecycle.Observer;

import viewmodel.BaseViewModel;

/** Helpers for screens that observe their view models' live data. */
public final class LiveDataUtils {
    private LiveDataUtils() {
    }

    /** Takes the observer off the view model's live data. */
    public static void removeObserver(BaseViewModel model, Observer observer) {
        model.removeObserver(observer);
    }
}
