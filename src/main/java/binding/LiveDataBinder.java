package binding;

import androidx.fragment.app.FragmentActivity;

/** Tells the activity's screens that the trip data changed, so that they load it anew. */
public final class LiveDataBinder {
    public static final String RESULT = "trip_data_changed";

    /** The point that the binder follows, and its observer. */
    public final androidx.lifecycle.LiveData<data.MapPoint> source;
    public final androidx.lifecycle.Observer observer;

    private LiveDataBinder(androidx.lifecycle.LiveData<data.MapPoint> source, androidx.lifecycle.Observer observer) {
        this.source = source;
        this.observer = observer;
    }

    /**
     * The observer follows, for as long as the activity lives, the point that the activity's
     * screens ask its trip map to show (MapModel.requestedPoint).
     */
    @SuppressWarnings("unchecked")
    public static LiveDataBinder bind(androidx.lifecycle.Observer observer, FragmentActivity activity) {
        mapmodel.MapModel model = new androidx.lifecycle.ViewModelProvider(activity).get(mapmodel.MapModel.class);
        model.requestedPoint.observe(activity, observer);
        return new LiveDataBinder(model.requestedPoint, observer);
    }

    @SuppressWarnings("unchecked")
    public void unbind() {
        source.removeObserver(observer);
    }

    public static void refresh(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().setFragmentResult(RESULT, new android.os.Bundle());
    }
}
