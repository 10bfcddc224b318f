package session;

import geo.GeoPoint;

/**
 * The trip that the trip entry screen shows: its voyage id, name, dates, whether it is a tour,
 * and the location remembered for it (null when none). release() drops what it holds once the
 * screen ends.
 */
public class TripSession {
    public int id;
    public String name;
    public long startDate;
    public long endDate;
    public boolean tour;
    public GeoPoint location;

    public TripSession(int id, String name, long startDate, long endDate, boolean tour, GeoPoint location) {
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tour = tour;
        this.location = location;
    }

    public boolean isTour() {
        return tour;
    }

    public void release() {
        name = null;
        location = null;
    }
}
