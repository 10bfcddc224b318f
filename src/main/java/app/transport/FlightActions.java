package app.transport;

/** Which of a flight's link buttons are shown, for the screen to lay out its actions. */
public final class FlightActions {
    public boolean checkInShown;
    public boolean manageFlightShown;
}
