package player;

/** An event of the player (its code). */
public class PlayerEvent {
    public final int code;

    public PlayerEvent(int code) {
        this.code = code;
    }
}
