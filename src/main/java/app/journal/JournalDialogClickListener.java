/*
 * Handles the two buttons of the journal settings dialog, with the kind choosing the action. Kind
 * 0 starts a DeleteJournalTask in the background and closes the dialog. Any other kind opens a
 * confirmation prompt, and the dialog answers that prompt in its onPositiveBtnClick.
 */
package app.journal;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;

import app.helpers2.AppUtils;

import app.concurrent.BackgroundExecutor;

import app.tasks.DeleteJournalTask;

final public class JournalDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final JournalSettingsDialog dialog;

    public JournalDialogClickListener(JournalSettingsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                JournalSettingsDialog self = dialog;
                Context ctx = self.getContext();
                // The context is read before dismiss(), while the fragment is still attached.
                BackgroundExecutor.execute(new DeleteJournalTask(ctx, 3));
                self.dismiss();
                return;
            default:
                Fragment d = dialog;
                // The question's string id doubles as the request code.
                // JournalSettingsDialog.onPositiveBtnClick matches that id and starts the
                // lookup-and-fetch path of JournalLoadTask.
                AppUtils.showLoadingDialog(R.string.Are_you_sure_you_want_to_delete_this_journal, d.getString(R.string.Cancel), d.getString(R.string.OK), d.getString(R.string.Are_you_sure_you_want_to_delete_this_journal), null, d);
        }
    }
}
