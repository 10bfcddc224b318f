package provider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

/** Gives a screen its view models. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The activity's view model of this class, made on first use. */
    public static <T extends ViewModel> T provide(Class<T> kind, FragmentActivity activity) {
        T model = ui.ViewUtils.getViewModel(kind, activity);
        if (model instanceof viewmodel.BaseViewModel) {
            ((viewmodel.BaseViewModel) model).context = activity.getApplicationContext();
        }
        return model;
    }
}
