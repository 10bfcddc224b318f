package handlers;

import android.view.View;

import com.velbevik.view.itinerary.load.ItineraryLoadActivity;

/** A button's click, by kind: 23 loads the itineraries of the load screen again. */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 23) {
            ItineraryLoadActivity activity = (ItineraryLoadActivity) target;
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.loader.load(true);
        }
    }
}
