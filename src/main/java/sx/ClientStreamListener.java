package sx;

import io.grpc.Metadata;
import io.grpc.Status;

/** Told what a call's stream receives: headers (b), messages (a), readiness (d) and its close (f). */
public interface ClientStreamListener {
    void f(Status status, StreamProgress progress, Metadata trailers);

    void d();

    void b(Metadata headers);

    void a(org.maplibre.android.location.s_2 producer);
}
