package tripentry;

import com.velbevik.view.travel.destination.TripEntryActivity;

import prompts.PromptListener;
import prompts.ScreenLocation;

/**
 * A location prompt of the trip entry screen; once location is allowed, kind 0 asks a fix under 726 (the port check), 1 under 724 (the guide's location dialog), 2 under 7472 (the way to the ship), 3 under 720 (remember the parking). Refused or dismissed,
 * nothing is asked.
 */
public final class TripEntryPromptCallback implements PromptListener {
    public final TripEntryActivity activity;
    public final int kind;

    public TripEntryPromptCallback(TripEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        ScreenLocation.request(kind == 0 ? 726 : kind == 1 ? 724 : kind == 2 ? 7472 : 720, activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDeclined() {
    }
}
