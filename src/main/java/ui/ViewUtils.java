package ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.BaseViewModel;

/** View models of the screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The fragment's view model of this class, made on first use, with the app's context. */
    public static <T extends ViewModel> T getViewModel(Class<T> kind, Fragment owner) {
        T model = new ViewModelProvider(owner).get(kind);
        if (model instanceof BaseViewModel) {
            ((BaseViewModel) model).context = owner.requireContext().getApplicationContext();
        }
        return model;
    }
}
