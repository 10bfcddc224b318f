package app.dispatch2;

import androidx.media3.common.Player;

/** Listens to the session's player and tells the session when its state changed. */
public final class StateListener implements Player.Listener {

    private final SessionCore session;

    public StateListener(SessionCore session) {
        this.session = session;
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        session.onPlayerStateChanged();
    }
}
