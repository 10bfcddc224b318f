package transport;

import io.grpc.MethodDescriptor;

/** A call of a remote method over HTTP: by POST, or by GET with its body in the query. */
public class HttpStream {
    public final MethodDescriptor<?, ?> method;
    public final StreamState state = new StreamState();
    public boolean useGet;

    public HttpStream(MethodDescriptor<?, ?> method) {
        this.method = method;
    }
}
