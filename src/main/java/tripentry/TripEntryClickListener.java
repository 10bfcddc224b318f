package tripentry;

import android.view.View;

import com.velbevik.view.travel.trip.activity.TripActivity;

import com.velbevik.view.travel.destination.TripEntryActivity;

/** Kind 0: the "my trip" row opens the trip home. */
public final class TripEntryClickListener implements View.OnClickListener {
    public final TripEntryActivity activity;
    public final int kind;

    public TripEntryClickListener(TripEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            TripActivity.start(false, activity);
        }
    }
}
