package app.viewmodel;

import app.state.StateObserver;
import app.state.StateViewModel;

/** Helpers of the screens' view models. */
public final class ViewModelUtils {
    private ViewModelUtils() {
    }

    /** Stops the observer from following the view model's state; nothing when either is missing. */
    public static void removeObserver(StateViewModel viewModel, StateObserver observer) {
        if (viewModel != null && observer != null) {
            viewModel.getState(false).removeObserver(observer);
        }
    }
}
