package c0;

/** A camera operation that did not finish: the message says which, the cause why. */
public final class y0_2 extends Exception {
    public y0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
