package util;

/** Hears the e-mail (user id) that a lookup found, to fill in a form. */
public interface EmailListener {
    void onEmail(String userId);
}
