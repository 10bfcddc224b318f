package app.location;

/**
 * Five no-argument callbacks an implementer provides for location permission outcomes.
 */
public interface LocationStateListener {
    void onAllowed();

    void onDenied();

    void onRetry();

    void onSettingsOpened();

    void onDismissed();
}
