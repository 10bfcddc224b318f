package account;

/** A screen or job that the sign-out work ends once the user's data is cleared. */
public interface TaskHandler {
    void finish();
}
