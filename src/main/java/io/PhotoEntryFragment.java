package io;

import java.time.OffsetDateTime;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import journal.JournalEntry;
import model.RouteRow;

/**
 * Adds a picture to the journal (BackgroundTask kind 1): at a place of the guide, in place of an
 * entry's picture, or as a new entry, on the entry date given.
 */
public class PhotoEntryFragment extends Fragment {
    public RouteRow poi;
    public JournalEntry sourceEntry;
    public OffsetDateTime entryDate;
    /** The times that entries were saved from this screen. */
    public final MutableLiveData<Long> saved = new MutableLiveData<>();

    public data.AppSettings db() {
        return data.AppSettings.getInstance(requireContext());
    }

    /** The entry was saved: the screen is done. */
    public void onEntrySaved() {
        saved.setValue(System.currentTimeMillis());
        if (getActivity() != null && isAdded()) {
            screens.Navigation.close(this);
        }
    }
}
