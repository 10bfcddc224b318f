package app.badge;

/** Hears how a permission prompt of a badge view ended. */
public interface PermissionViewCallback {
    void onDenied();

    void onAllowed();

    void onDismissed();

    void onRetry();

    void onSettingsOpened();
}
