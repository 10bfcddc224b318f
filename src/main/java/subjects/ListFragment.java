package subjects;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** A list of the guide's subjects, read from the database; reload reads it again. */
public abstract class ListFragment extends Fragment {
    public AppSettings getDb() {
        return AppSettings.getInstance(requireContext());
    }

    public abstract void reload();
}
