package app.dispatch2;

import androidx.media3.common.Player;

/** Listens to a connected controller's player and tells the session when its state changed. */
public final class SessionFutureListener implements Player.Listener {
    private final SessionCore session;
    private final ControllerFuture controller;

    public SessionFutureListener(SessionCore session, ControllerFuture controller) {
        this.session = session;
        this.controller = controller;
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        if (session.playerWrapper == controller) {
            session.onPlayerStateChanged();
        }
    }
}
