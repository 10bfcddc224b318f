package bus;

/** An event posted on a screen's bus; kind tells what changed. */
public final class DispatchEvent {
    public final int kind;

    public DispatchEvent(int kind) {
        this.kind = kind;
    }
}
