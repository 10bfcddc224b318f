package app.launch;

/** A registered activity-result launcher of a screen (the picture picker of a place's menu). */
public final class ResultLauncher {
    public final results.ResultLauncher launcher;

    public ResultLauncher(results.ResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void launch(Object input) {
        launcher.launch(input);
    }
}
