package app.flightlist;

import androidx.fragment.app.DialogFragment;

/** The list of the scheduled flights that a flight search found (the JSON in KY_DATA). */
public class FlightListDialog extends DialogFragment {
}
