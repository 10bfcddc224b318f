package app.location;

/**
 * Hears how a LocationPermissionFlow ends.
 */
public interface Lifecycle {
    /** The user dismissed a dialog or refused, and may be asked again later. */
    void onCancelled();

    /** The user refused for good (a remembered refusal). */
    void onDeclined();

    /** The permissions are held and location is on. */
    void onGranted();
}
