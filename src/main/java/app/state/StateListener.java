package app.state;

/** Told the e-mail of the user who signed in last, to fill a sign-in form with it. */
public interface StateListener {
    void onEmail(String userId);
}
