package session;

/** Comparisons of the positions that a session reports. */
public final class PositionChecks {
    private PositionChecks() {
    }

    /** Whether both positions are in the same period and the same ad (or both out of ads). */
    public static boolean isNewer(PositionInfo reported, PositionInfo current) {
        return reported.periodIndex == current.periodIndex
                && reported.adGroupIndex == current.adGroupIndex
                && reported.adIndexInAdGroup == current.adIndexInAdGroup;
    }
}
