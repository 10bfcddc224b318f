package tripactions;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.trip.activity.TripActivity;

import feedback.MessageBar;

/**
 * The trip home's observers, by kind: 0 the network (offline shows the not-connected message),
 * 1 a placeholder that shows nothing, 2 the guide and 5 the trip (their arrival ends the refresh
 * spinner), 3 the trip's info (ends its loading mark; a text is the welcome line) and 4 the
 * bookable pages (the booking button shows while there are some).
 */
public final class TripCallback implements Observer<Object> {
    public final TripActivity activity;
    public final int kind;

    public TripCallback(TripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (activity.isFinishing() || activity.viewHolder == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (Boolean.FALSE.equals(value) && activity.feedbackMessage != null) {
                    MessageBar.make(activity.feedbackMessage,
                            activity.getString(R.string.You_are_not_connected_to_the_Internet)).show();
                }
                return;
            case 2:
            case 5:
                if (activity.swipeRefresh != null) {
                    activity.swipeRefresh.setRefreshing(false);
                }
                return;
            case 3: {
                if (activity.tripInfoModel != null) {
                    activity.tripInfoModel.markLoading(false);
                }
                boolean hasText = value instanceof CharSequence && ((CharSequence) value).length() > 0;
                if (activity.parentWelcome != null) {
                    activity.parentWelcome.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
                if (hasText && activity.welcomeUserText != null) {
                    ((TextView) activity.welcomeUserText).setText((CharSequence) value);
                }
                return;
            }
            case 4: {
                boolean hasPages = value != null && !(value instanceof java.util.Collection && ((java.util.Collection<?>) value).isEmpty());
                ((View) activity.viewHolder.bookButton).setVisibility(hasPages ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
