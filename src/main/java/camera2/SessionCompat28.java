package camera2;

import android.hardware.camera2.CameraCaptureSession;
import compat.CompatWrapper;

/** A capture session from API 28, whose calls take executors (no handler needed). */
public class SessionCompat28 extends CompatWrapper {
    public SessionCompat28(CameraCaptureSession session, Object helper) {
        super(session, helper);
    }
}
