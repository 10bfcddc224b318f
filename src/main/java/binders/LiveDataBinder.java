package binders;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import background.BackgroundExecutor;
import data.AppSettings;
import model.MapPoint;

/** Follows, for an observer and as long as the activity lives, the main trip of the selected guide. */
public final class LiveDataBinder {
    public final MutableLiveData<MapPoint> trip = new MutableLiveData<>();
    public final Observer observer;

    private LiveDataBinder(Observer observer) {
        this.observer = observer;
    }

    /** The trip is read off the main thread, then handed to the observer. */
    @SuppressWarnings("unchecked")
    public static LiveDataBinder bind(Observer observer, FragmentActivity activity) {
        LiveDataBinder binder = new LiveDataBinder(observer);
        binder.trip.observe(activity, observer);
        Context context = activity.getApplicationContext();
        BackgroundExecutor.execute(() -> binder.trip.postValue(MapPoint.load(true, AppSettings.getInstance(context))));
        return binder;
    }

    @SuppressWarnings("unchecked")
    public void unbind() {
        trip.removeObserver(observer);
    }
}
