package app.cameracompat;

import android.hardware.camera2.CameraManager;

import app.camera.AvailabilityListener;
import app.executors.TaskExecutor;

/**
 * Passes camera availability on to a listener, on its executor, until it is disabled (then the
 * platform's late calls are dropped).
 */
public class AvailabilityCallbackWrapper extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public boolean disabled;
    private final TaskExecutor executor;
    private final AvailabilityListener callback;

    public AvailabilityCallbackWrapper(TaskExecutor executor, AvailabilityListener callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> callback.onCameraAvailable(cameraId));
            }
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> callback.onCameraUnavailable(cameraId));
            }
        }
    }
}
