package poi;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** Picks the place of a visit among those of its subject (GuideTask kind 1): one radio button each. */
public class PoiPickerFragment extends Fragment {
    public int placeId;
    /** The place picked; -1 while none is. */
    public int selectedId = -1;
    public RadioGroup options;

    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
