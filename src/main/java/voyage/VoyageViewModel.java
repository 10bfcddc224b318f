package voyage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/** The trip entry screen's view model: the main trip's live data; renew gives a new one. */
public class VoyageViewModel extends AndroidViewModel {
    private VoyageLiveData data;

    public VoyageViewModel(@NonNull Application application) {
        super(application);
    }

    public VoyageLiveData getData(boolean renew) {
        if (renew || data == null) {
            data = new VoyageLiveData(getApplication());
        }
        return data;
    }
}
