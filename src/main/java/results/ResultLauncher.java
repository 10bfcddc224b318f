package results;

import androidx.activity.result.ActivityResultLauncher;

/**
 * A registered activity-result launcher: an Intent for an activity, a String[] for permissions.
 */
public final class ResultLauncher {
    private final ActivityResultLauncher<Object> launcher;

    public ResultLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public void launch(Object input) {
        launcher.launch(input);
    }

    public void unregister() {
        launcher.unregister();
    }
}
