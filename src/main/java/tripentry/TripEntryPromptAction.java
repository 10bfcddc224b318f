package tripentry;

import com.velbevik.view.travel.destination.TripEntryActivity;

import prompts.PromptListener;
import prompts.ScreenLocation;

/**
 * A location prompt of the trip entry screen; once location is allowed, kind 0 asks a fix under 723 (the ship's location dialog), kind 1 under 741 (the way to the remembered place). Refused or dismissed,
 * nothing is asked.
 */
public final class TripEntryPromptAction implements PromptListener {
    public final TripEntryActivity activity;
    public final int kind;

    public TripEntryPromptAction(TripEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        ScreenLocation.request(kind == 0 ? 723 : 741, activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDeclined() {
    }
}
