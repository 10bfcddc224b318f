package nearbydata;

import androidx.lifecycle.Observer;

import viewmodel.BaseViewModel;

/** The view model of the nearby places. */
public final class NearbyViewModel extends BaseViewModel {
    public NearbyLiveData liveData;

    @Override
    public NearbyLiveData getLiveData(boolean renew) {
        if (renew || liveData == null) {
            liveData = new NearbyLiveData(context);
        }
        return liveData;
    }

    public void removeObserver(Observer observer) {
        if (liveData != null) {
            liveData.removeObserver(observer);
        }
    }
}
