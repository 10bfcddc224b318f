package sx;

/** How far a call's stream got before it closed. */
public enum x_2 {
    PROCESSED,
    REFUSED,
    DROPPED
}
