package result;

/** The result that a finished task hands its callback. */
public final class CallbackResult {
}
