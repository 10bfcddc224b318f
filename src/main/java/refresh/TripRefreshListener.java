package refresh;

/** A trip screen that the user can ask to refresh its trips. */
public interface TripRefreshListener {
    void refreshTrips();
}
