package menu;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** Keeps the trip menu's rows for the screen, across its re-creations. */
public final class MenuProvider extends AndroidViewModel {
    public MenuLiveData liveData;

    public MenuProvider(Application application) {
        super(application);
    }

    /** The menu's rows; with load, read again from the database. */
    public MenuLiveData getLiveData(boolean load) {
        if (liveData == null) {
            liveData = new MenuLiveData();
        }
        if (load) {
            liveData.load(getApplication());
        }
        return liveData;
    }
}
