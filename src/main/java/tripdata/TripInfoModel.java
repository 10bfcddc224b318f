package tripdata;

import viewmodel.BaseViewModel;

/** The trip screen's view model of the trip's info; renew gives new data in place of the current. */
public final class TripInfoModel extends BaseViewModel {
    private InfoObservable data;

    public InfoObservable getData(boolean renew) {
        if (renew || data == null) {
            data = new InfoObservable(context);
        }
        return data;
    }

    /** Whether the info block waits for its data. */
    public boolean loading;

    /** Marks the info block as loading until its data arrives. */
    public void markLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public InfoObservable getLiveData(boolean renew) {
        return getData(renew);
    }
}
