package eventmodel;

/** An event of the place lists: 1 the tag filters changed, 3 the list must be reloaded. */
public class ListEvent {
    public final int code;
    public final Object payload;

    public ListEvent(int code) {
        this(code, null);
    }

    public ListEvent(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
