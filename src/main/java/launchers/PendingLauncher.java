package launchers;

import androidx.activity.result.ActivityResultLauncher;

/** A registered picker of content: launched with a MIME type, it answers its callback with a Uri. */
public final class PendingLauncher {
    private final ActivityResultLauncher<String> launcher;

    public PendingLauncher(ActivityResultLauncher<String> launcher) {
        this.launcher = launcher;
    }

    public void launch(String mimeType) {
        launcher.launch(mimeType);
    }

    public void unregister() {
        launcher.unregister();
    }
}
