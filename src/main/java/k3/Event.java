package k3;

/** What a registration is made for: its name. */
public final class Event {
    public final String name;

    public Event(String name) {
        this.name = name;
    }
}
