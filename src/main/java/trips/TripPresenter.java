package trips;

import viewmodel.BaseViewModel;

/** Holds the current trip's pages; renew gives new data in place of the current. */
public final class TripPresenter extends BaseViewModel {
    private TripLiveData data;

    public TripLiveData getData(boolean renew) {
        if (renew || data == null) {
            data = new TripLiveData(context);
        }
        return data;
    }

    @Override
    public TripLiveData getLiveData(boolean renew) {
        return getData(renew);
    }
}
