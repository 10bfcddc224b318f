package id;

/** Work that can be stopped: loops over rows ask it whether to go on. */
public interface RunningCheck {
    boolean isRunning();
}
