package comparators;

import java.util.Comparator;

import routes.RouteRow;

/** Orders route rows by one of their fields: 5 is the scheduled date (undated last), else the day. */
public final class RowComparator implements Comparator<RouteRow> {
    public static final int SCHEDULED_DATE = 5;
    private final int field;

    public RowComparator(int field) {
        this.field = field;
    }

    @Override
    public int compare(RouteRow a, RouteRow b) {
        if (field == SCHEDULED_DATE) {
            if (a.scheduledDate == null || b.scheduledDate == null) {
                return Boolean.compare(a.scheduledDate == null, b.scheduledDate == null);
            }
            return a.scheduledDate.compareTo(b.scheduledDate);
        }
        return Integer.compare(a.dayNumber, b.dayNumber);
    }
}
