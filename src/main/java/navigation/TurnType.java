package navigation;

/** The kind of a step of a route, walking or by transit. */
public enum TurnType {
    HEAD, CONTINUE, RIGHT, LEFT, SLIGHT_LEFT, SLIGHT_RIGHT, ENTER, EXIT, STOP, TAKEMETRO, TRANSIT
}
