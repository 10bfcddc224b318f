package upload;

import background.Background;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import expensereport.ExpenseExport;
import expensereport.ExpenseReportFragment;
import jobs.QueuedTask;
import text.Messages;
import ui.Ui;
import util.Checks;

/**
 * Follows the upload of the expense receipts: once done, the report goes by e-mail (the
 * dispatcher's task 21); a failed upload shows the error.
 */
public class UploadListener implements TransferListener {
    public final ExpenseReportFragment fragment;
    public final ExpenseExport export;

    public UploadListener(ExpenseReportFragment fragment, ExpenseExport export) {
        this.fragment = fragment;
        this.export = export;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        if (state == TransferState.COMPLETED) {
            Background.execute(new QueuedTask(fragment, export, 21));
        } else if (state == TransferState.FAILED && !Checks.isInactive(fragment)) {
            Ui.showErrorDialog(Messages.genericError(fragment.getContext()), fragment.getActivity());
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    @Override
    public void onError(int id, Exception ex) {
    }
}
