package m9;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import v.CameraController;

/**
 * Waits for the camera's session update: the wait is kept among the controller's awaited captures
 * and ends (with null) once the timeout has passed.
 */
public final class DelayedRunnable implements CallbackToFutureAdapter.Resolver<Object> {
    private final long timeoutMillis;
    private final CameraController controller;

    public DelayedRunnable(long timeoutMillis, CameraController controller) {
        this.timeoutMillis = timeoutMillis;
        this.controller = controller;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        controller.captureTracker.pendingFutures.add(this);
        controller.captureTracker.callbackToFutures.put(this, completer);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            controller.captureTracker.pendingFutures.remove(this);
            controller.captureTracker.callbackToFutures.remove(this);
            completer.set(null);
        }, timeoutMillis);
        return "waitForSessionUpdate";
    }
}
