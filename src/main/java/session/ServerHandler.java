package session;

/** The session side of a player: it holds the state that its listeners are told about. */
public final class ServerHandler {
    /** Holds the latest state. */
    public static final class StateHolder {
        public volatile Object value;
    }

    public final StateHolder stateHolder = new StateHolder();
}
