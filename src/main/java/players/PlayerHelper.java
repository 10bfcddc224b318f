package players;

import androidx.media3.common.Player;

/** Small moves of the player. */
public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** Pauses a player that is set to play, also while it still loads; one that is not is left as it is. */
    public static void pause(Player player) {
        if (player != null && player.getPlayWhenReady()) {
            player.pause();
        }
    }
}
