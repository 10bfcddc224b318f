package app.cameracompat;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** The handler that camera callbacks run on, and the wrapper kept for each availability listener. */
public class CallbackRegistry {
    public final Handler handler;
    public final Map<Object, AvailabilityCallbackWrapper> callbacks = new HashMap<>();

    public CallbackRegistry(Handler handler) {
        this.handler = handler;
    }
}
