package v;

import android.hardware.camera2.TotalCaptureResult;

/** Work that waits for a capture result that it recognises. */
public interface PendingAction {
    boolean matches(TotalCaptureResult result);
}
