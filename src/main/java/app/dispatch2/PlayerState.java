package app.dispatch2;

/** A snapshot of where the session's player is: item, period, position and whether it plays. */
public final class PlayerState {

    public final int mediaItemIndex;
    public final int periodIndex;
    public final boolean playingAd;
    public final boolean playing;
    public final long positionMs;
    public final long bufferedPositionMs;
    public final long durationMs;
    public final long eventTimeMs;

    public PlayerState(int mediaItemIndex, int periodIndex, boolean playingAd, boolean playing,
                       long positionMs, long bufferedPositionMs, long durationMs, long eventTimeMs) {
        this.mediaItemIndex = mediaItemIndex;
        this.periodIndex = periodIndex;
        this.playingAd = playingAd;
        this.playing = playing;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
        this.durationMs = durationMs;
        this.eventTimeMs = eventTimeMs;
    }
}
