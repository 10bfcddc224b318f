package entities;

/** What the browser map shows: the places of a day, or those around the traveller. */
public final class MapFilterState {
    public static final int MODE_DAY = 1;
    public static final int MODE_MY_LOCATION = 2;

    public int mode;

    public MapFilterState(int mode) {
        this.mode = mode;
    }

    public boolean isDayMode() {
        return mode == MODE_DAY;
    }

    public boolean isMyLocationMode() {
        return mode == MODE_MY_LOCATION;
    }
}
