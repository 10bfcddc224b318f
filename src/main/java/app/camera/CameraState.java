package app.camera;

/** The state of the camera's session: the device is open, or its capture session is configured. */
public enum CameraState {
    OPENED,
    CONFIGURED
}
