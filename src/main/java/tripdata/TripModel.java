package tripdata;

import viewmodel.BaseViewModel;

/** The trip screen's view model of the current trip; renew gives new data in place of the current. */
public final class TripModel extends BaseViewModel {
    private TripObservable data;

    public TripObservable getData(boolean renew) {
        if (renew || data == null) {
            data = new TripObservable(context);
        }
        return data;
    }

    @Override
    public TripObservable getLiveData(boolean renew) {
        return getData(renew);
    }
}
