package menu;

/** A row of the trip menu: a journal of the trip, the places nearby, or a flight of the trip. */
public final class MenuEntry {
    public static final int JOURNAL = 1;
    public static final int NEARBY = 2;
    public static final int FLIGHT = 3;

    public final int type;
    /** The journal's local id (ZIDLOCAL); the place count for NEARBY; the flight's id. */
    public final String id;
    public final String title;
    /** The position of the nearby search (NEARBY only). */
    public double latitude;
    public double longitude;

    public MenuEntry(int type, String id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
