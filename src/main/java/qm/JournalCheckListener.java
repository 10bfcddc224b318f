package qm;

import android.widget.RadioGroup;

import com.tripmasters.guides.R;

import app.journal.JournalPublishTask;

/** Keeps the journal's privacy as the publish form's radio group is checked: 2 private, 1 public. */
public final class JournalCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final JournalPublishTask task;
    private final int kind;

    public JournalCheckListener(JournalPublishTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (task.owner.journal != null) {
            task.owner.journal.privacy = checkedId == R.id.privateJournalRB ? kind : 1;
        }
    }
}
