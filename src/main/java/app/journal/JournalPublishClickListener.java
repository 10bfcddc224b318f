package app.journal;

import android.view.View;

import app.concurrent.BackgroundExecutor;

/** The publish dialog's buttons: kind 0 (back) closes it, any other (publish) runs the publish task. */
final public class JournalPublishClickListener implements View.OnClickListener {
    public final int kind;
    public final JournalPublishDialog dialog;

    public JournalPublishClickListener(JournalPublishDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            dialog.dismiss();
        } else {
            BackgroundExecutor.execute(new JournalPublishTask(dialog, 0));
        }
    }
}
