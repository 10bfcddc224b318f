package tripdata;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/** The guides of the current trip; the trip screen's refresh posts to it, with the app's context for its loads. */
public final class GuideObservable extends MutableLiveData<Object> {
    public final Context context;

    public GuideObservable(Context context) {
        this.context = context;
    }
}
