package androidx.appcompat.widget;

import app.util3.SwitchableTask;
import app.chat.ConversationDialog;
import android.view.View;

/**
 * Work of a task, picked by kind: 8 is the cancellation of a scheduled future, which drops its
 * completer (held in the task's third) so the scheduled work completes nothing; 17 hides the
 * chat's go-to-bottom control (faded out) once the list is back at its newest message.
 */
public final class o1 implements Runnable {
    public final Object target;
    private final int kind;

    public o1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((f0.CompleterHolder) ((SwitchableTask) target).getThird()).completer.set(null);
        } else if (kind == 17) {
            ConversationDialog dialog = (ConversationDialog) target;
            if (dialog.goToBottomParentLayout != null && dialog.goToBottomParentLayout.getVisibility() == View.VISIBLE) {
                if (dialog.fadeOutAnimation != null) {
                    dialog.goToBottomParentLayout.startAnimation(dialog.fadeOutAnimation);
                }
                dialog.goToBottomParentLayout.setVisibility(View.GONE);
            }
        }
    }
}
