package tripdata;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/** The trip's info block; the trip screen's refresh posts to it, with the app's context for its loads. */
public final class InfoObservable extends MutableLiveData<Object> {
    public final Context context;

    public InfoObservable(Context context) {
        this.context = context;
    }
}
