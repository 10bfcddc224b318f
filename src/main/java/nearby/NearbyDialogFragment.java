package nearby;

import androidx.fragment.app.DialogFragment;

/** The places around the location given as the argument LOCATION_KEY. */
public class NearbyDialogFragment extends DialogFragment {
}
