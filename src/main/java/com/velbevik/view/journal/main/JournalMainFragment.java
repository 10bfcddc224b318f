package com.velbevik.view.journal.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

/** The journal's main list; its observers load the entries again each time it is refreshed. */
public class JournalMainFragment extends Fragment {
    /** The time of the last refresh. */
    public final MutableLiveData<Long> refreshes = new MutableLiveData<>();

    /** Whether a picture import is shown in progress. */
    public boolean inProgress;

    public data.AppSettings getDb() {
        return data.AppSettings.getInstance(requireContext());
    }

    /** The import is over: the list is no longer shown in progress. */
    public static void hideProgressState(JournalMainFragment fragment) {
        fragment.inProgress = false;
    }

    public static void refresh(JournalMainFragment fragment) {
        fragment.refreshes.setValue(System.currentTimeMillis());
    }
}
