package session;

import android.os.Handler;

/** A media controller as its app sees it: its looper's handler and its listener. */
public class SessionController {
    public final Handler applicationHandler;
    public final ControllerListener listener;
    public boolean connected;
    public boolean released;

    public SessionController(Handler applicationHandler, ControllerListener listener) {
        this.applicationHandler = applicationHandler;
        this.listener = listener;
    }

    public void onConnected() {
        connected = true;
    }

    public void release() {
        released = true;
        connected = false;
    }
}
