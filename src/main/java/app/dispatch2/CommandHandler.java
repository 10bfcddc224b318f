package app.dispatch2;

/**
 * A task that a session runs for a controller's command: it gets the session, the calling
 * controller and the command's sequence number, and returns the command's future.
 */
public interface CommandHandler {

    Object execute(SessionCore session, ControllerInfo controller, int sequence);
}
