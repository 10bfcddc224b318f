package app.poi;

import androidx.fragment.app.Fragment;

import app.data.AppSettings;

/** The page of a place, whose menu's entries AppUtils.handlePoiMenuClick answers. */
public class PoiDetailFragment extends Fragment {
    /** The handle of the app's database for this page's context. */
    public AppSettings getAppSettings() {
        return AppSettings.forContext(requireContext());
    }
}
