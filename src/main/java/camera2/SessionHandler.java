package camera2;

import android.os.Handler;

/** The handler on which a capture session's callbacks run (before API 28). */
public class SessionHandler {
    public final Handler handler;

    public SessionHandler(Handler handler) {
        this.handler = handler;
    }
}
