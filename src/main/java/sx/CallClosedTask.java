package sx;

import io.grpc.ClientCall;
import io.grpc.Metadata;
import io.grpc.Status;

import app.util3.SwitchableTask;

/** Tells the call's listener (the task's first) that the call closed, with its status and trailers. */
public final class CallClosedTask implements Runnable {
    private final SwitchableTask task;
    private final Status status;
    private final Metadata trailers;

    public CallClosedTask(SwitchableTask task, Status status, Metadata trailers) {
        this.task = task;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        ((ClientCall.Listener<?>) task.getFirst()).onClose(status, trailers);
    }
}
