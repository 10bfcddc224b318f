package camera2;

import android.hardware.camera2.CameraDevice;
import compat.CompatWrapper;

/** A camera device before API 28, with the handler of its callbacks. */
public class DeviceCompat extends CompatWrapper {
    public DeviceCompat(CameraDevice device, DeviceHandler handler) {
        super(device, handler);
    }
}
