package c0;

/** A camera operation that did not finish: the message says which, the cause why. */
public final class CameraOperationException extends Exception {
    public CameraOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
