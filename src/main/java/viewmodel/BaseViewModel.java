package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

/** A screen's view model: the live data that its loads post to. */
public abstract class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }

    /** The view model's live data; renew gives a new one in place of the current. */
    public abstract LiveData getLiveData(boolean renew);
}
