package sx;

/** How far a call's stream got before it closed. */
public enum StreamProgress {
    PROCESSED,
    REFUSED,
    DROPPED
}
