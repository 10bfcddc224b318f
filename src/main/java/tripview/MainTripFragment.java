package tripview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;
import com.velbevik.dao.model.container.travel.TravelContainer;

import java.util.ArrayList;
import java.util.List;

import core.ViewUtils;
import entrylist.TripEntryAdapter;
import header.TripHeaderController;
import voyage.VoyageLiveData;

/**
 * The main trip on the trip home (its container tripFragmentRoot): the trip's name, dates and
 * destinations, as the trip's data (TripCallback kind 5) brings them; a tap opens the trip as a
 * voyage is opened (core.ViewUtils.openVoyage). With no main trip it shows nothing.
 */
public final class MainTripFragment extends Fragment {
    /** What it shows, kept until its view is made. */
    public VoyageLiveData.Snapshot snapshot;

    public MainTripFragment() {
        super(R.layout.trip_main_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(v -> {
            if (snapshot != null && snapshot.trip != null) {
                ViewUtils.openVoyage(snapshot.trip.id, requireActivity(), TravelContainer.ROLE_TRAVELER);
            }
        });
        show(snapshot);
    }

    /** Shows the main trip and its destinations (the view hides when there is no trip). */
    public void show(VoyageLiveData.Snapshot snapshot) {
        this.snapshot = snapshot;
        View view = getView();
        if (view == null) {
            return;
        }
        boolean hasTrip = snapshot != null && snapshot.trip != null;
        view.setVisibility(hasTrip ? View.VISIBLE : View.GONE);
        if (!hasTrip) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (TripEntryAdapter.Entry entry : snapshot.entries) {
            // the destinations (section 0); the trip's activities follow them in the trip entry only
            if (entry.section == 0) {
                names.add(entry.name);
            }
        }
        ((TextView) view.findViewById(R.id.titleDestinationTV)).setText(snapshot.trip.name);
        ((TextView) view.findViewById(R.id.yourTripTravelTV)).setText(TripHeaderController.datesLine(snapshot.trip));
        ((TextView) view.findViewById(R.id.tripDestinationsTV)).setText(TextUtils.join("\n", names));
    }
}
