/*
 * One observer class serves the suggested-itinerary screen in two roles, and the kind given at
 * construction picks the role. Kind 0 receives a list of points and passes it to the screen's list
 * adapter. Any other kind receives a MapPoint whose dates become the screen's start and end dates,
 * then schedules background work through SuggestedItineraryRunnable. State is shared by writing
 * directly into the activity's public fields.
 */
package app.itinerary2;

import androidx.lifecycle.Observer;

import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;

import java.time.OffsetDateTime;
import java.util.ArrayList;

import app.model.MapPoint;

import app.dispatch2.SwitchRunnable;

import app.dates.DateFormats;

import app.concurrent.BackgroundExecutor;

final public class SuggestedItineraryObserver implements Observer {
    public final int kind;
    public final SuggestedItineraryActivity activity;

    public SuggestedItineraryObserver(SuggestedItineraryActivity owner, int kind) {
        this.kind = kind;
        activity = owner;
    }

    @Override
    public final void onChanged(Object o) {
        // Kind 0 expects an ArrayList and any other kind a MapPoint; a wrong pairing fails with a
        // ClassCastException.
        switch (kind) {
            case 0:
                ArrayList points = (ArrayList) o;
                int b = SuggestedItineraryActivity.INIT_MARKER;
                // A null list is ignored, so the adapter keeps its current contents.
                if (points == null) {
                } else {
                    // The SwitchRunnable runs once the adapter has applied the new list.
                    activity.adapter.submitList(points, new SwitchRunnable(activity, points, 19));
                }
                return;
            default:
                MapPoint point = (MapPoint) o;
                int c = SuggestedItineraryActivity.INIT_MARKER;
                SuggestedItineraryActivity self = activity;
                // Skips the update while the screen is closing, so background work is not started
                // for a dying activity.
                if (self.isFinishing() || point == null) return;
                self.startDate = point.startDate;
                self.endDate = point.endDate;
                // If either date is missing, both are replaced, even one that was set. For
                // example, a start of June 3 with no end becomes today and today plus two days.
                if (self.startDate == null || self.endDate == null) {
                    // default range: now plus two days
                    OffsetDateTime sd = DateFormats.now();
                    OffsetDateTime ed = sd.plusDays(2);
                    self.startDate = sd;
                    self.endDate = ed;
                }
                // Runs after the dates are set, so the background work reads the final range.
                BackgroundExecutor.execute(new SuggestedItineraryRunnable(self, 1));
        }
    }
}
