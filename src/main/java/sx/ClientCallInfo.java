package sx;

import java.util.concurrent.Executor;

import io.grpc.Context;
import io.grpc.MethodDescriptor;

/** A client call: its method, the executor of its listener, its context and stream. */
public final class ClientCallInfo {
    public final MethodDescriptor<?, ?> method;
    public final Executor executor;
    public final Context context;
    public final ClientStream stream;

    public ClientCallInfo(MethodDescriptor<?, ?> method, Executor executor, Context context, ClientStream stream) {
        this.method = method;
        this.executor = executor;
        this.context = context;
        this.stream = stream;
    }
}
