package tripdata;

import viewmodel.BaseViewModel;

/** The trip screen's view model of the trip's guides; renew gives new data in place of the current. */
public final class GuideModel extends BaseViewModel {
    private GuideObservable data;

    public GuideObservable getData(boolean renew) {
        if (renew || data == null) {
            data = new GuideObservable(context);
        }
        return data;
    }

    @Override
    public GuideObservable getLiveData(boolean renew) {
        return getData(renew);
    }
}
