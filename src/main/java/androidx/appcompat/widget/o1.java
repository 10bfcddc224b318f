package androidx.appcompat.widget;

import app.util3.SwitchableTask;
import app.chat.ConversationDialog;

/**
 * Work of a task, picked by kind: 8 is the cancellation of a scheduled future, which drops its
 * completer (held in the task's third) so the scheduled work completes nothing.
 */
public final class o1 implements Runnable {
    private final SwitchableTask task;
    private final int kind;

    public o1(SwitchableTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((f0.c_2) task.getThird()).a.set(null);
        }
    }

    public final Object target;
}
