package util;

/** Hears the e-mail (user id) that a lookup found, to fill in a form. */
public interface EmailListener extends app.state.StateListener {
    void onEmail(String userId);
}
