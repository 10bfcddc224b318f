package agency;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import data.AppSettings;

/** Keeps the agency's card for its screen, across its re-creations. */
public class AgencyPresenter extends AndroidViewModel {
    public final AgencyLiveData data = new AgencyLiveData();
    public boolean loaded;

    public AgencyPresenter(Application application) {
        super(application);
    }

    /** The card; read (again with refresh, else only the first time). */
    public AgencyLiveData getData(boolean refresh) {
        if (refresh || !loaded) {
            loaded = true;
            data.load(AppSettings.getInstance(getApplication()));
        }
        return data;
    }

    public void removeObserver(Observer<? super AgencyCard> observer) {
        data.removeObserver(observer);
    }
}
