package sx;

import java.util.concurrent.Executor;

import io.grpc.Context;
import io.grpc.MethodDescriptor;

/** A client call: its method (a), the executor of its listener (b), its context (h) and stream (i). */
public final class ClientCallInfo {
    public final MethodDescriptor<?, ?> a;
    public final Executor b;
    public final Context h;
    public final ClientStream i;

    public ClientCallInfo(MethodDescriptor<?, ?> method, Executor executor, Context context, ClientStream stream) {
        this.a = method;
        this.b = executor;
        this.h = context;
        this.i = stream;
    }
}
