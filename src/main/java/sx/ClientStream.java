package sx;

/** A call's stream, as its timeout is explained: it adds what it knows to the insight. */
public interface ClientStream {
    void appendTimeoutInsight(d4.TimeoutInsight insight);
}
