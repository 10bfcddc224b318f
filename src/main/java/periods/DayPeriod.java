package periods;

/** The parts of a day that visits are planned in: id as stored in ZVISIT.ZPERIODTYPE, and the hour each starts. */
public enum DayPeriod {
    MORNING(1, 8),
    AFTERNOON(2, 13),
    ALL(0, 8);

    public final int id;
    public final int startPeriod;

    DayPeriod(int id, int startPeriod) {
        this.id = id;
        this.startPeriod = startPeriod;
    }
}
