package binding;

import androidx.fragment.app.FragmentActivity;

/** Tells the activity's screens that the trip data changed, so that they load it anew. */
public final class LiveDataBinder {
    public static final String RESULT = "trip_data_changed";

    private LiveDataBinder() {
    }

    public static void refresh(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().setFragmentResult(RESULT, new android.os.Bundle());
    }
}
