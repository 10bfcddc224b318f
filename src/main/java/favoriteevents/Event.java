package favoriteevents;

/** A change of the favourites; kind tells which. */
public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
