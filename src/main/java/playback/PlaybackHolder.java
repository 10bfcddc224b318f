package playback;

/** The player's playback parameters (info.value: the speed). */
public class PlaybackHolder {
    /** A playback value. */
    public static class Info {
        public final float value;

        public Info(float value) {
            this.value = value;
        }
    }

    public final Info info;

    public PlaybackHolder(Info info) {
        this.info = info;
    }
}
