package prompts;

/** Hears how an ActionPrompt (a location permission flow) ends. */
public interface PromptListener {
    /** The permissions are held and location is on. */
    void onGranted();

    /** The user dismissed or refused, and may be asked again. */
    void onCancel();

    /** The user refused for good. */
    void onDeclined();
}
