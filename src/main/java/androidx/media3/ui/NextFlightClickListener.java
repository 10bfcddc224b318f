package androidx.media3.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Kind 1: "go to the next flight" of a layover: the screen closes and tells its host (fragment
 * result "show_flight") which flight follows the current one.
 */
public final class NextFlightClickListener implements View.OnClickListener {
    public final int flightId;
    public final int kind;
    public final DialogFragment fragment;

    public NextFlightClickListener(int flightId, int kind, DialogFragment fragment) {
        this.flightId = flightId;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isAdded()) {
            return;
        }
        Bundle result = new Bundle();
        result.putInt("after_flight_id", flightId);
        fragment.getParentFragmentManager().setFragmentResult("show_flight", result);
        fragment.dismissAllowingStateLoss();
    }
}
