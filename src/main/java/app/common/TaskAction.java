package app.common;

import com.velbevik.view.component.police.WaitingButton;

import app.document.CreateDocumentDialog;
import app.util3.SwitchableTask;

/**
 * Work that follows an event of a task: kind 27 ends the create-document form once the documents
 * were refreshed (the button stops loading and the dialog closes).
 */
public final class TaskAction {
    private final SwitchableTask task;
    private final int kind;

    public TaskAction(SwitchableTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    public void run(Object value) {
        if (kind == 27) {
            ((WaitingButton) task.getSecond()).endLoading();
            CreateDocumentDialog dialog = (CreateDocumentDialog) task.getThird();
            if (!ViewUtils.isUnavailable(dialog)) {
                dialog.dismiss();
            }
        }
    }
}
