package camera2;

import android.os.Handler;

/** The handler on which a camera device's callbacks run (before API 28). */
public class DeviceHandler {
    public final Handler handler;

    public DeviceHandler(Handler handler) {
        this.handler = handler;
    }
}
