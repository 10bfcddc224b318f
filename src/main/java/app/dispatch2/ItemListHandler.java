package app.dispatch2;

import java.util.List;

/** Hands the media items that a controller sent to the session's player. */
public interface ItemListHandler {

    void deliver(PlayerWrapper player, ControllerInfo controller, List items);
}
