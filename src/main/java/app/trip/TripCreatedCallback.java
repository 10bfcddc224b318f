package app.trip;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velbevik.view.travel.segment.TripCreateFragment;

import app.observer.LambdaObserver;
import app.screen.ActionHandler;

/** The trips reloaded after a trip was created or edited: the form's screen closes with the trip's id. */
public final class TripCreatedCallback implements LambdaObserver.Callback<Object> {
    private final ActionHandler handler;
    private final int voyageId;

    public TripCreatedCallback(ActionHandler handler, int voyageId) {
        this.handler = handler;
        this.voyageId = voyageId;
    }

    @Override
    public void onValue(Object trips) {
        TripCreateFragment fragment = (TripCreateFragment) handler.target;
        if (fragment.submitButton != null) {
            fragment.submitButton.endLoading();
        }
        Activity activity = ((Fragment) fragment).getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("voyage_id", voyageId));
            activity.finish();
        }
    }
}
