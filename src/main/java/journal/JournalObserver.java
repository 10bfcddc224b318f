/*
 * Feeds live-data changes back into JournalFragment, with the behaviour chosen by the type given
 * at construction. Type 0 receives journal events, and for events of type 1 it copies the event's
 * flag into the fragment's edit mode and reloads the entries. Any other type receives the WorkInfo
 * list of the sync chain and passes each info that carries the SyncJournalWorker tag to
 * onSyncWorkUpdated.
 */
package journal;

import androidx.work.WorkInfo;

import androidx.lifecycle.Observer;

import com.velbevik.workers.app.SyncJournalWorker;

import common.ViewUtils;

import events.JournalEvent;

import java.util.Iterator;
import java.util.List;

/* Type 0 follows journal events, any other type follows the state of the journal sync work. */
public final class JournalObserver implements Observer {
    public final int type;
    public final JournalFragment fragment;

    public JournalObserver(JournalFragment journalFragment, int i) {
        this.type = i;
        this.fragment = journalFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0:
                JournalEvent event = (JournalEvent) object;
                JournalFragment journalFragment = this.fragment;
                // Updates are ignored once the fragment is gone, because this observer is
                // registered with the activity as owner and can outlive the fragment.
                if (!ViewUtils.isFragmentGone(journalFragment)) {
                    // Null events and other event types are ignored.
                    if (event != null && event.type == 1) {
                        journalFragment.isEditMode = event.flag;
                        journalFragment.loadJournalEntries();
                    }
                }
                return;
            default:
                List list = (List) object;
                JournalFragment journalFragment2 = this.fragment;
                // An empty list does nothing. Each tagged info is handled on its own, so one
                // change with several sync workers in the chain can call onSyncWorkUpdated several
                // times.
                if (!ViewUtils.isFragmentGone(journalFragment2) && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        WorkInfo workInfo = (WorkInfo) it.next();
                        if (workInfo.getTags().contains(SyncJournalWorker.getWorkTag())) {
                            journalFragment2.onSyncWorkUpdated(workInfo);
                        } else if (workInfo.getTags().contains(SyncJournalWorker.getWorkTag()) && workInfo.getState().isFinished()) {
                            journalFragment2.loadJournalEntries();
                        }
                    }
                }
                return;
        }
    }
}
