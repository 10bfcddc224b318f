package detail;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;

import data.AppSettings;

import store.RouteRow;

/**
 * Base of a place's detail screens: the place shown ({@code poi}), whether the screen is gone, the
 * database, and the refresh after the place was added to the trip.
 */
public abstract class DetailFragment extends Fragment implements dialogs.ConfirmDialogListener {
    /** The request code of the "added to your itinerary" notice. */
    public static final int ADDED_TO_TRIP = 58800;

    public RouteRow poi;

    /** The screen is not added, or its activity is gone or going: its views must not be touched. */
    public boolean isGone() {
        return ui.ViewUtils.isUnavailable(this);
    }

    public AppSettings getAppSettings() {
        return AppSettings.getInstance(requireContext());
    }

    /** The text options of the description: 1 keeps its line breaks. */
    public int getTextOptions() {
        return 1;
    }

    /** The place was added to the trip: the other screens hear it, and this one shows it. */
    public void refreshTrip() {
        if (isGone() || poi == null) {
            return;
        }
        poi.selected = true;
        refresh.TripRefresher.refresh(poi.itemId, getActivity());
        refreshView();
    }

    /** Shows the place anew: its name in the title view. */
    public void refreshView() {
        View view = getView();
        TextView title = view == null ? null : (TextView) view.findViewById(R.id.titleTV);
        if (title != null && poi != null) {
            title.setText(poi.name);
        }
    }

    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
        if (requestCode == ADDED_TO_TRIP) {
            refreshView();
        }
    }
}
