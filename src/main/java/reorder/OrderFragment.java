package reorder;

import androidx.fragment.app.Fragment;

import model.MapPoint;

/** Orders the stops of a trip item nearest first from the user's position (BackgroundTask kind 27). */
public class OrderFragment extends Fragment {
    public MapPoint point;

    public data.AppSettings db() {
        return data.AppSettings.getInstance(requireContext());
    }
}
