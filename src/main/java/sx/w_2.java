package sx;

/** A call's stream, as its timeout is explained: it adds what it knows to the insight. */
public interface w_2 {
    void i(d4.d_2 insight);
}
