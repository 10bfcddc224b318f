// Stand-in for CameraX's CameraCaptureResult (camera-core, not served on Maven Central): the result of
// an earlier capture, as the camera gave it.
package androidx.camera.core.impl;

public class r_2 {
    private final Object captureResult;

    public r_2(Object captureResult) {
        this.captureResult = captureResult;
    }

    public Object m() {
        return captureResult;
    }
}
