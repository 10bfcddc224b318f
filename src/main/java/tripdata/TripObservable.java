package tripdata;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/** The current trip as the trip screen shows it; the trip screen's refresh posts to it, with the app's context for its loads. */
public final class TripObservable extends MutableLiveData<Object> {
    public final Context context;

    public TripObservable(Context context) {
        this.context = context;
    }
}
