package com.velbevik.view.journal.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

/** The journal's main list; its observers load the entries again each time it is refreshed. */
public class JournalMainFragment extends Fragment {
    /** The time of the last refresh. */
    public final MutableLiveData<Long> refreshes = new MutableLiveData<>();

    public static void refresh(JournalMainFragment fragment) {
        fragment.refreshes.setValue(System.currentTimeMillis());
    }
}
