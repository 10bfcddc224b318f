package meta;

import io.grpc.Metadata;

/** The headers that open a call's stream. */
public class StreamHeaders {
    public final Metadata metadata;

    public StreamHeaders(Metadata metadata) {
        this.metadata = metadata;
    }
}
