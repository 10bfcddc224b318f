package sx;

import io.grpc.ClientCall;

import app.util3.SwitchableTask;

/** Tells the call's listener (the task's first) that it may send again. */
public final class CallReadyTask implements Runnable {
    private final SwitchableTask task;

    public CallReadyTask(SwitchableTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((ClientCall.Listener<?>) task.getFirst()).onReady();
    }
}
