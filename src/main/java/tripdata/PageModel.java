package tripdata;

import viewmodel.BaseViewModel;

/** The trip screen's view model of the bookable pages; renew gives new data in place of the current. */
public final class PageModel extends BaseViewModel {
    private BookingObservable data;

    public BookingObservable getData(boolean renew) {
        if (renew || data == null) {
            data = new BookingObservable(context);
        }
        return data;
    }

    @Override
    public BookingObservable getLiveData(boolean renew) {
        return getData(renew);
    }
}
