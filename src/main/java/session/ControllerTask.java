package session;

/** A change that a connected media controller applies to itself. */
public interface ControllerTask {
    void run(ControllerImpl controller);
}
