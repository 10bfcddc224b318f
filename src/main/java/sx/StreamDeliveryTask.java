package sx;

import io.grpc.ClientCall;
import io.grpc.Metadata;

import app.util3.SwitchableTask;

/** Hands what the stream received to the call's listener (the task's first): headers or a message. */
public final class StreamDeliveryTask implements Runnable {
    private final SwitchableTask task;
    private final Metadata headers;
    private final org.maplibre.android.location.s_2 producer;

    public StreamDeliveryTask(SwitchableTask task, Metadata headers) {
        this.task = task;
        this.headers = headers;
        this.producer = null;
    }

    public StreamDeliveryTask(SwitchableTask task, org.maplibre.android.location.s_2 producer) {
        this.task = task;
        this.headers = null;
        this.producer = producer;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        ClientCall.Listener listener = (ClientCall.Listener) task.getFirst();
        if (headers != null) {
            listener.onHeaders(headers);
        } else {
            listener.onMessage(producer.b);
        }
    }
}
