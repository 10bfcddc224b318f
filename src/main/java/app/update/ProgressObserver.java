package app.update;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import views.ViewUtils;

/**
 * Kind 0: shows a download dialog's work as it goes: the share done that the worker posts
 * ("progress", BaseWorker.onProgress) on the bar, its message (BCD_2 of its progress) in the title;
 * once the work has finished, the bar full and the dialog closed.
 */
public final class ProgressObserver implements Observer<WorkInfo> {
    public final ProgressDialogBase dialog;
    public final int kind;

    public ProgressObserver(ProgressDialogBase dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(WorkInfo info) {
        if (info == null || ViewUtils.isInactive(dialog) || dialog.progressBar == null) {
            return;
        }
        if (info.getState().isFinished()) {
            dialog.progressBar.setProgress(100);
            dialog.dismissAllowingStateLoss();
            return;
        }
        int percent = info.getProgress().getInt("progress", -1);
        if (percent >= 0) {
            dialog.progressBar.setProgress(percent);
        }
        String message = info.getProgress().getString("BCD_2");
        if (!TextUtils.isEmpty(message) && dialog.titleView != null) {
            dialog.titleView.setText(message);
        }
    }
}
