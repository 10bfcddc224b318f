package app.itinerary;

/** The template trip that the user asked to import. */
public final class ItineraryRequest {
    public int tripId;

    public ItineraryRequest(int tripId) {
        this.tripId = tripId;
    }
}
