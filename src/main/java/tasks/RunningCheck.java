package tasks;

/** Tells whether a task may still go on (its screen is still there). */
public interface RunningCheck {
    boolean isRunning();
}
