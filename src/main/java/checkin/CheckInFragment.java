package checkin;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** The check-in screen; its help texts come from the guide's database. */
public class CheckInFragment extends Fragment {
    public AppSettings getDb() {
        return AppSettings.getInstance(requireContext());
    }
}
