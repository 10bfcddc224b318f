package tripinfo;

/** The current trip's settings that the reminders read. */
public final class TripInfo {
    public final int voyageId;
    public final boolean reviewsEnabled;

    public TripInfo(int voyageId, boolean reviewsEnabled) {
        this.voyageId = voyageId;
        this.reviewsEnabled = reviewsEnabled;
    }
}
