package sx;

import io.grpc.Metadata;
import io.grpc.Status;

/** Told what a call's stream receives: headers, messages, readiness and its close. */
public interface ClientStreamListener {
    void closed(Status status, StreamProgress progress, Metadata trailers);

    void onReady();

    void headersRead(Metadata headers);

    void messagesAvailable(org.maplibre.android.location.s_2 producer);
}
