// CameraX's delayed camera work, as the app's task runs it (camera-camera2 is not served on Maven Central).
package v;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util3.SwitchableTask;

/** Kind 0: the wait of the task ran out; the task's flag (its second) is set. */
public final class TimeoutFlagTask implements Runnable {
    private final SwitchableTask task;
    private final int kind;

    public TimeoutFlagTask(SwitchableTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((AtomicBoolean) task.getSecond()).set(true);
        }
    }
}
