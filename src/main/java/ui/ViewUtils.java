package ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** View models of the screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The fragment's view model of this class, made on first use. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, Fragment owner) {
        return new ViewModelProvider(owner).get(kind);
    }
}
