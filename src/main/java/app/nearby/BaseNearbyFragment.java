package app.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.tripmasters.guides.R;

import java.util.List;

import listing.PoiRow;

/**
 * A screen of the places near something: it shows those that the subclass loads (within
 * nearbyDistance metres, the NEARBY_DISTANCE argument, 1000 by default) and opens the list of all
 * of them from its "see all" button.
 */
public abstract class BaseNearbyFragment<VM extends ViewModel> extends Fragment {
    public ViewModel viewModel;
    public int nearbyDistance = 1000;
    public LinearLayout rowsView;

    /** Whether the screen takes the back press itself. */
    public abstract boolean isBackHandled();

    /** The view model, with the screen observing its places. */
    public abstract ViewModel observeViewModel();

    public abstract void loadNearbyPois(ViewModel model);

    public abstract void showNearbyPoiList(int cityId, int countryId, int poiId, String title, boolean isLocationOnly);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nearbyDistance = getArguments().getInt("NEARBY_DISTANCE", nearbyDistance);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(inflater.getContext());
        header.setText(R.string.nearby_places);
        root.addView(header);
        rowsView = new LinearLayout(inflater.getContext());
        rowsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(rowsView);
        Button seeAll = new Button(inflater.getContext());
        seeAll.setId(R.id.seeAllBtn);
        seeAll.setText(R.string.see_all);
        seeAll.setOnClickListener(v -> onSeeAll());
        root.addView(seeAll);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = observeViewModel();
        loadNearbyPois(viewModel);
    }

    /** Shows the places loaded, nearest first. */
    public void showNearbyPois(List<PoiRow> rows) {
        if (rowsView == null || rows == null) {
            return;
        }
        rowsView.removeAllViews();
        for (PoiRow row : rows) {
            TextView text = new TextView(rowsView.getContext());
            text.setText(getString(R.string.nearby_row, row.name, Math.round(row.distance)));
            rowsView.addView(text);
        }
    }

    /** Opens the list of all the places near; a screen with no place to be near is near a location only. */
    public void onSeeAll() {
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        showNearbyPoiList(args.getInt("CITY_ID", -1), args.getInt("COUNTRY_ID", -1), args.getInt("ID_POI_KEY", -1),
                getString(R.string.nearby_places), args.getInt("ID_POI_KEY_NEAR_BY") <= 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rowsView = null;
    }
}
