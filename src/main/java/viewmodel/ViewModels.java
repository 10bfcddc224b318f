package viewmodel;

import androidx.lifecycle.Observer;

/** Takes an observer off a view model's live data; a missing model or observer is left alone. */
public final class ViewModels {
    private ViewModels() {
    }

    public static void removeObserver(BaseViewModel model, Observer observer) {
        if (model != null && observer != null) {
            model.getLiveData(false).removeObserver(observer);
        }
    }
}
