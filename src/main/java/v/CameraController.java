package v;

import android.util.ArrayMap;

import java.util.HashSet;

/**
 * A camera's request settings: the captures still awaited (captureTracker) and how long a session
 * update may take before it counts as done.
 */
public abstract class CameraController {

    /** The capture callbacks still waiting, and the completer of each. */
    public static final class CaptureTracker {
        public final HashSet<Object> pendingFutures = new HashSet<>();
        public final ArrayMap<Object, Object> callbackToFutures = new ArrayMap<>();
    }

    public final CaptureTracker captureTracker = new CaptureTracker();

    /** How long (ms) an update of the capture session is waited for. */
    public abstract long timeoutMillis();
}
