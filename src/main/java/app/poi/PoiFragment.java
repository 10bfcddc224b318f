package app.poi;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.AppSettings;

/** A place's panel of the itinerary: its actions (directions, delete, rate) for the place poiId. */
public class PoiFragment extends Fragment {
    public int poiId;
    public boolean editable;
    public boolean routeAvailable;
    public View rateRow;
    public TextView rateLabel;

    public AppSettings getAppSettings() {
        return AppSettings.getInstance(requireContext());
    }
}
