package geniusviews;

/** The itinerary planner's screen, told when the user asks about a kind of visit (its info button). */
public interface GeniusListener {
    void onInfoRequested(int visitType, int mode, boolean categorySelected);
}
