package app.trip;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.velbevik.view.travel.segment.TripCreateFragment;

import app.observer.LambdaObserver;
import app.refresh.RefreshNotifier;
import app.screen.ActionHandler;

/**
 * The trips reloaded after a trip was created or edited: the screens are told (refresh code 902, on
 * which the trip home reloads its trips) and the form closes over its screen, which stays open.
 */
public final class TripCreatedCallback implements LambdaObserver.Callback<Object> {
    private final ActionHandler handler;

    /** The voyage's id is not needed: the trip home reloads all the traveller's trips. */
    public TripCreatedCallback(ActionHandler handler, int voyageId) {
        this.handler = handler;
    }

    @Override
    public void onValue(Object trips) {
        TripCreateFragment fragment = (TripCreateFragment) handler.target;
        if (fragment.submitButton != null) {
            fragment.submitButton.endLoading();
        }
        Activity activity = ((Fragment) fragment).getActivity();
        if (activity != null && !activity.isFinishing()) {
            RefreshNotifier.send(902, activity);
            fragment.getParentFragmentManager().popBackStack();
        }
    }
}
