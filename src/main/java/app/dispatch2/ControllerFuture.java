package app.dispatch2;

import android.os.Bundle;

import androidx.media3.common.Player;

/**
 * The player of a controller that connected to a session's service: its session's token extras
 * and the player's state when it connected.
 */
public final class ControllerFuture extends PlayerWrapper {
    private final Bundle sessionInfo;

    public ControllerFuture(Player player, Bundle sessionInfo) {
        super(player);
        this.sessionInfo = sessionInfo;
    }

    public Bundle getSessionInfo() {
        return sessionInfo;
    }

    public PlayerState getPlayerInfo() {
        return createPlayerState();
    }
}
