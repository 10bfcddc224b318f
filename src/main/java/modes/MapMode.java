package modes;

/** How the map of the trip's places is shown; its id is what the map-mode preference keeps. */
public enum MapMode {
    EXPLORATION(0),
    LOCATE_POI_FROM_POI_DETAIL_NEAR_BY_AROUND_ME(1);

    public final int id;

    MapMode(int id) {
        this.id = id;
    }

    /** The mode of a stored id; an unknown id is exploration. */
    public static MapMode valueOf(int id) {
        for (MapMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return EXPLORATION;
    }
}
