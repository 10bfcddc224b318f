package transport;

import meta.StreamHeaders;

/** The state of one call's stream: started once its headers and path are set. */
public class StreamState {
    public final Object lock = new Object();
    public StreamHeaders headers;
    public String path;
    public boolean started;

    /** Call under state.lock. A stream starts once only. */
    public static void start(StreamState state, StreamHeaders headers, String path) {
        if (state.started) {
            throw new IllegalStateException("stream already started");
        }
        state.headers = headers;
        state.path = path;
        state.started = true;
    }
}
