package motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.velbevik.view.travel.destination.TripEntryActivity;

/** Kind 3: the trip entry header's collapse; each step of progress recolours the header. */
public final class HeaderTransitionListener implements MotionLayout.TransitionListener {
    public final TripEntryActivity activity;
    public final int kind;

    public HeaderTransitionListener(TripEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTransitionStarted(MotionLayout layout, int startId, int endId) {
    }

    @Override
    public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
        activity.updateHeaderColor(progress);
    }

    @Override
    public void onTransitionCompleted(MotionLayout layout, int currentId) {
        activity.updateHeaderColor(layout.getProgress());
    }

    @Override
    public void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {
    }
}
