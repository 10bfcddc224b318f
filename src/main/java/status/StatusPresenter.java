package status;

import androidx.lifecycle.MutableLiveData;

/** A yes/no state that a task loads (GuideTask kind 9) and the screen observes. */
public class StatusPresenter {
    public final MutableLiveData<Boolean> status = new MutableLiveData<>();

    public void onLoaded(Boolean value) {
        status.setValue(value);
    }
}
