package session;

/** The player's state that a session sends its controllers: the state itself and its position. */
public final class SessionState {
    public final Object info;
    public final PositionInfo positionInfo;

    public SessionState(Object info, PositionInfo positionInfo) {
        this.info = info;
        this.positionInfo = positionInfo;
    }

    public SessionState withPositionInfo(PositionInfo positionInfo) {
        return new SessionState(info, positionInfo);
    }
}
