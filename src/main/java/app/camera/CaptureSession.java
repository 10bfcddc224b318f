package app.camera;

import androidx.camera.core.impl.a2_2;

/** One capture session of the camera, configured with one session configuration. */
public class CaptureSession {
    public final a2_2 sessionConfig;

    public CaptureSession(a2_2 sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
