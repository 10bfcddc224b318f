package app.cameracompat;

import android.hardware.camera2.CameraAccessException;

/** The camera could not be reached: the platform's CameraAccessException, wrapped. */
public class CameraAccessFailure extends Exception {
    public CameraAccessFailure(CameraAccessException cause) {
        super(cause);
    }
}
