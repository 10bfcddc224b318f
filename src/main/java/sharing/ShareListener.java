package sharing;

/** Hears a message that a share (or another task of the screen) ends with. */
public interface ShareListener {
    void onMessage(String message, boolean flag);
}
