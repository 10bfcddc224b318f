package poiswitch;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** Switches a visit's place for another of its subject (GuideTask kind 11). */
public class PoiSwitchFragment extends Fragment {
    public int placeId;
    public int selectedId;
    public RadioGroup options;

    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
