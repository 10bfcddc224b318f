package app.result;

/** A registered launcher of a settings screen: an Intent for an activity, a String[] for permissions. */
public final class ResultLauncher {
    public final results.ResultLauncher launcher;

    public ResultLauncher(results.ResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void launch(Object input) {
        launcher.launch(input);
    }
}
