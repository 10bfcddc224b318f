package session;

/** The player's position as the session reported it, at eventTime (ms), in a period or an ad. */
public final class PositionInfo {
    public long eventTime;
    public int periodIndex;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
}
