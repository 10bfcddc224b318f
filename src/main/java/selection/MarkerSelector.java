package selection;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The place whose marker is selected on an activity's trip map (its id), for its screens to follow. */
public class MarkerSelector extends ViewModel {
    public final MutableLiveData<Integer> selectedId = new MutableLiveData<>();

    public void select(int id) {
        selectedId.setValue(id);
    }

    /** Selects the place on the activity's selector (an activity that is no FragmentActivity has none). */
    public static void selectFor(int id, Activity activity) {
        if (activity instanceof FragmentActivity) {
            new ViewModelProvider((FragmentActivity) activity).get(MarkerSelector.class).select(id);
        }
    }
}
