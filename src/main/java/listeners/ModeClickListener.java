package listeners;

import android.view.View;

import app.helpers2.AppUtils;
import app.update.ProgressDialogBase;

/**
 * Kind 15: the cancel button of a download dialog asks whether to abort the download (dialog
 * 57900, answered in the dialog's onPositiveBtnClick).
 */
public final class ModeClickListener implements View.OnClickListener {
    public final ProgressDialogBase dialog;
    public final int kind;

    public ModeClickListener(ProgressDialogBase dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showCancelDownloadDialog(null, dialog);
    }
}
