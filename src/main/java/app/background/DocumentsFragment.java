package app.background;

import androidx.fragment.app.Fragment;

/** The list of the trip's documents; a tap opens the document's file (BackgroundTask kind 0). */
public class DocumentsFragment extends Fragment {
    public data.AppSettings getDb() {
        return data.AppSettings.getInstance(requireContext());
    }
}
