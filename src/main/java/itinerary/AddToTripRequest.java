package itinerary;

/**
 * A place to add to the main trip: the screen that asks ({@code owner}), the code and the label of
 * the day part that the place goes to.
 */
public class AddToTripRequest {
    public Object owner;
    public int code;
    public String label;
}
