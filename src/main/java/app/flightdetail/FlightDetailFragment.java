package app.flightdetail;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** The detail of one scheduled flight that a flight search found, from its JSON. */
public class FlightDetailFragment extends DialogFragment {
    public static final String KY_DATA = "KY_DATA";
    public static final String KY_EDIT = "KY_EDIT";

    public static FlightDetailFragment show(String flightJson, boolean edit, FragmentManager fragmentManager) {
        FlightDetailFragment fragment = new FlightDetailFragment();
        Bundle args = new Bundle();
        args.putString(KY_DATA, flightJson);
        args.putBoolean(KY_EDIT, edit);
        fragment.setArguments(args);
        fragment.show(fragmentManager, FlightDetailFragment.class.toString());
        return fragment;
    }
}
