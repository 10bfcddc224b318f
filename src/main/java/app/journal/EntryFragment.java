package app.journal;

import androidx.fragment.app.Fragment;

/**
 * A journal entry's screen: its data goes with the share of the entry (DelegatingAdapter's end of
 * the entry's write to the chat store), whose chooser opens from this fragment's children.
 */
public class EntryFragment extends Fragment {
    /** The entry that the screen shows. */
    public Object data;
}
