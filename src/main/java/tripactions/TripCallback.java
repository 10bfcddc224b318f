package tripactions;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.trip.activity.TripActivity;

import executor.BackgroundExecutor;
import feedback.MessageBar;
import tripview.MainTripFragment;
import voyage.VoyageLiveData;

/**
 * The trip home's observers, by kind: 0 the network (offline shows the not-connected message),
 * 1 a placeholder that shows nothing, 2 the guide and 5 the trip (their arrival ends the refresh
 * spinner; the trip shows in tripFragmentRoot and the header's info is read again), 3 the trip's
 * info (ends its loading mark; a text is the welcome line and the group's name) and 4 the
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
                if (value instanceof VoyageLiveData.Snapshot) {
                    Fragment trip = activity.getSupportFragmentManager().findFragmentById(R.id.tripFragmentRoot);
                    if (trip instanceof MainTripFragment) {
                        ((MainTripFragment) trip).show((VoyageLiveData.Snapshot) value);
                    }
                    // the header's info is read anew with the trip
                    BackgroundExecutor.runAsync(new TripInitTask(activity, 0));
                }
                return;
            case 3: {
                if (activity.tripInfoModel != null) {
                    activity.tripInfoModel.markLoading(false);
                }
                CharSequence text = value instanceof CharSequence ? (CharSequence) value : "";
                show(activity.parentWelcome, activity.welcomeUserText, text);
                show(activity.groupInfoName, activity.groupInfoName, text);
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

    /** Shows the text in its view and the view's block (both hide when the text is empty). */
    private static void show(View block, TextView textView, CharSequence text) {
        for (View view : new View[] {block, textView}) {
            if (view != null) {
                view.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        if (textView != null) {
            textView.setText(text);
        }
    }
}
