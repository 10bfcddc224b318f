package tripview;

/** The views of the trip home that its callbacks update: the booking button, the backgrounds and the header logo. */
public final class TripViewHolder {
    public Object bookButton;
    public Object fakeBackground;
    public Object shadow;
    public Object logo;
}
