package app.dispatch2;

/** The session's callback as its holder hands it to the session core; no member is called yet. */
public interface SessionCallback {
}
