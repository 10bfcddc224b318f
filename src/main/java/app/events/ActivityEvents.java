package app.events;

/** Told when the data behind an activity changed. */
public interface ActivityEvents {
    void onEvent();
}
