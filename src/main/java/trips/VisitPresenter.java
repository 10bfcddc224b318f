package trips;

import viewmodel.BaseViewModel;

/** Holds a visit's pages; renew gives new data in place of the current. */
public final class VisitPresenter extends BaseViewModel {
    private VisitLiveData data;

    public VisitLiveData getData(boolean renew) {
        if (renew || data == null) {
            data = new VisitLiveData(context);
        }
        return data;
    }

    @Override
    public VisitLiveData getLiveData(boolean renew) {
        return getData(renew);
    }
}
