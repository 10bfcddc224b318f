package model;

/** What a shared trip says of who sent it: the agency's name ("sent via") and its footer line. */
public final class TripInfo {
    public final String sentVia;
    public final String footer;

    public TripInfo(String sentVia, String footer) {
        this.sentVia = sentVia;
        this.footer = footer;
    }
}
