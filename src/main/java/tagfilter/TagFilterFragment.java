package tagfilter;

import androidx.fragment.app.Fragment;

/** The tag filter of the place lists. */
public class TagFilterFragment extends Fragment {
    public data.AppSettings db() {
        return data.AppSettings.getInstance(requireContext());
    }
}
