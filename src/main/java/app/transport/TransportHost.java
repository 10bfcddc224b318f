package app.transport;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** A screen of the trip that shows the transports part when the guide has it. */
public abstract class TransportHost extends Fragment {
    public AppSettings getDb() {
        return AppSettings.getInstance(requireContext());
    }
}
