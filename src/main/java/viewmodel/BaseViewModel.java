package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

/** A screen's view model: the live data that its loads post to, and the app's context for them. */
public abstract class BaseViewModel extends ViewModel {
    public Context context;

    /** The view model's live data; renew gives a new one in place of the current. */
    public abstract LiveData getLiveData(boolean renew);

    /** Takes an observer off this view model's live data. */
    public void removeObserver(Observer observer) {
        getLiveData(false).removeObserver(observer);
    }
}
