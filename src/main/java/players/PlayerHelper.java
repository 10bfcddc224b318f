package players;

import androidx.media3.common.Player;

/** Small moves of the player. */
public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** Pauses a playing player; one that does not play is left as it is. */
    public static void pause(Player player) {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
