package app.privacy;

import android.widget.RadioGroup;

import com.tripmasters.guides.R;

import app.model.Journal;

/**
 * Kind 12: checks the journal's privacy in the settings form's radio group (private for 2, else
 * public), then stores each change the user makes. The button is checked before the listener is
 * set, so the initial state is not stored again.
 */
public final class PrivacyRadioUpdater implements Runnable {
    public final Object task;
    public final Journal journal;
    public final RadioGroup group;
    public final int kind;

    public PrivacyRadioUpdater(Object task, Journal journal, RadioGroup group, int kind) {
        this.task = task;
        this.journal = journal;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 12) {
            return;
        }
        group.check(journal.privacy == Journal.PRIVACY_PRIVATE ? R.id.privateJournalRB : R.id.publicJournalRB);
        data.AppSettings db = data.AppSettings.getInstance(group.getContext());
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            int privacy = checkedId == R.id.privateJournalRB ? Journal.PRIVACY_PRIVATE : Journal.PRIVACY_PUBLIC;
            tasks.BackgroundExecutor.execute(() -> journal.savePrivacy(privacy, db));
        });
    }
}
