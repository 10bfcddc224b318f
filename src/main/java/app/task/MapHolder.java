package app.task;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** A MapLibre map screen (map is its MapLibreIMap once ready) that frames the guide's region. */
public class MapHolder extends Fragment {
    public Object map;

    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
