package callbacks;

/** A callback bound to a screen, that asks whether the screen can still take its result. */
public interface ActivityStateCallback {
    boolean isRunning();
}
