package session;

import app.dispatch2.ControllerInfo;
import app.dispatch2.PlayerWrapper;

/** A command that a session runs on its player for the controller that sent it. */
public interface PlayerTask {
    void run(PlayerWrapper player, ControllerInfo controller);
}
