package app.dispatch2;

import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/** The session's view of its player: commands go through to the player that it wraps. */
public class PlayerWrapper extends ForwardingPlayer {

    public final Player player;

    public PlayerWrapper(Player player) {
        super(player);
        this.player = player;
    }

    /** The player may only be used from its application thread. */
    public void syncState() {
        if (Looper.myLooper() != getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public PlayerState createPlayerState() {
        return new PlayerState(getCurrentMediaItemIndex(), getCurrentPeriodIndex(), isPlayingAd(),
                isPlaying(), getCurrentPosition(), getBufferedPosition(), getDuration(),
                SystemClock.elapsedRealtime());
    }
}
