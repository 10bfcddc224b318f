package range;

/** app.tripdates.DateRange under the name that the stay form's callers import. */
public class DateRange extends app.tripdates.DateRange {
    public DateRange(int kind) {
        super(kind);
    }
}
