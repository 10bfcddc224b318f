package parking;

/** Hears that the saved-location row asks for its location prompt. */
public interface ParkingListener {
    void onPromptRequested();
}
