package mapsforgemap;

/** Where a tap on the map landed, in pixels of the view. */
public class ClickInfo {
    public final float x;
    public final float y;

    public ClickInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
