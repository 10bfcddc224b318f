package listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.update.ProgressDialogBase;
import views.ViewUtils;

/**
 * Kind 4: the cancellation of a download dialog's work (the CancelDownload work that
 * AppUtils.enqueueAllWorkers queues): as soon as it is known, the dialog ends its work
 * (cancelWork), once: the dialog is gone after it.
 */
public final class ModeObserver implements Observer<WorkInfo> {
    public final ProgressDialogBase dialog;
    public final int kind;

    public ModeObserver(ProgressDialogBase dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(WorkInfo info) {
        if (info != null && !ViewUtils.isInactive(dialog)) {
            dialog.cancelWork();
        }
    }
}
