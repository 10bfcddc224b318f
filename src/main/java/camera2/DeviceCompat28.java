package camera2;

import android.hardware.camera2.CameraDevice;

/** A camera device from API 28, whose calls take executors. */
public class DeviceCompat28 extends DeviceCompat {
    public DeviceCompat28(CameraDevice device, DeviceHandler handler) {
        super(device, handler);
    }
}
