/*
 * Connects the suggested-itinerary screen to two outside signals. One is the result of an activity
 * it launched; the other is a generic event. An OK result marks the data as changed and closes the
 * screen, and an event makes the screen reload.
 */
package app.itinerary2;

import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;

import app.actions.ActionClickListener;

import app.events.ActivityEvents;

final public class SuggestedItineraryCallback implements androidx.activity.result.ActivityResultCallback, ActivityEvents {
    public final SuggestedItineraryActivity activity;

    public SuggestedItineraryCallback(SuggestedItineraryActivity AddTripAttraction) {
        this.activity = AddTripAttraction;
    }

    /**
     * Only an OK result (Activity.RESULT_OK, -1) does anything. It reports the change through
     * ActionClickListener before finish(), so the caller sees it. Cancelled or other codes leave
     * the screen open and unchanged.
     */
    @Override
    public void onActivityResult(Object o) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        int c = SuggestedItineraryActivity.INIT_MARKER;
        if (result.getResultCode() == -1) {
            ActionClickListener.notifyChanged(activity, true);
            activity.finish();
        }
    }

    /**
     * Re-reads the screen's data in place rather than closing it.
     */
    @Override
    public void onEvent() {
        int c = SuggestedItineraryActivity.INIT_MARKER;
        activity.reload();
    }
}
