package trip;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** A screen of the current trip that shows it again once the trip changes. */
public abstract class UpdateManager extends Fragment {
    public AppSettings getDb() {
        return AppSettings.getInstance(requireContext());
    }

    public abstract void onTripUpdated();

    public static void refresh(UpdateManager manager) {
        manager.onTripUpdated();
    }
}
