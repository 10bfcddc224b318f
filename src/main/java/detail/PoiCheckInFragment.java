package detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/** The check-in screen of a place: the places nearby, its check-ins, its notice and the nearby links (GuideTask kind 20). */
public class PoiCheckInFragment extends DetailFragment {
    public View nearbyContainer;
    public ListAdapter nearbyAdapter;
    public View checkInContainer;
    public ListAdapter checkInAdapter;
    public TextView noticeView;
    /** The list of the places nearby, and the view that holds it. */
    public TextView nearbyPlacesView;

    /** Shows the names of the places nearby, one a line; the view hides when there are none. */
    public void showNearbyPlaces(Object places) {
        if (nearbyPlacesView == null) {
            return;
        }
        List<?> names = places instanceof List ? (List<?>) places : java.util.Collections.emptyList();
        StringBuilder text = new StringBuilder();
        for (Object name : names) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(name);
        }
        nearbyPlacesView.setText(text);
        nearbyPlacesView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
