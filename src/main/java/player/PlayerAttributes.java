package player;

/** The audio attributes of the player: its content type and usage. */
public class PlayerAttributes {
    public final int contentType;
    public final int usage;

    public PlayerAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
