package e0;

import java.util.concurrent.Executor;

/** The executors that the camera's futures run their follow-up work on. */
public final class DownloadSettings {
    private DownloadSettings() {
    }

    /** Runs the work at once, on the thread that completes the future. */
    public static Executor directExecutor() {
        return app.settings.DownloadSettings.directExecutor();
    }
}
