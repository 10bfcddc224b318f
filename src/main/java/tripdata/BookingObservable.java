package tripdata;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/** The trip's bookable pages; the trip screen's refresh posts to it, with the app's context for its loads. */
public final class BookingObservable extends MutableLiveData<Object> {
    public final Context context;

    public BookingObservable(Context context) {
        this.context = context;
    }
}
