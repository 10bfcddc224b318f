package journal;

import com.velbevik.view.journal.main.JournalMainFragment;

/** The pull-to-refresh of the journal's main list. */
public class JournalRefreshAction {
    public final JournalMainFragment fragment;

    public JournalRefreshAction(JournalMainFragment fragment) {
        this.fragment = fragment;
    }
}
