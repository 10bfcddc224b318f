package capture;

import java.util.concurrent.Executor;

/** A camera whose capture session's configuration is updated on its own executor. */
public abstract class SessionConfigUpdater extends v.CameraController {
    public final Executor executor;

    protected SessionConfigUpdater(Executor executor) {
        this.executor = executor;
    }
}
