// Stand-in for CameraX camera2's capture-intent settings (camera-camera2, not served on Maven Central):
// whether a capture's session is for preview or for video, as given.
package z;

public final class CaptureIntentConfig {
    public final boolean isPreviewIntent;
    public final boolean isVideoIntent;

    public CaptureIntentConfig(boolean isPreviewIntent, boolean isVideoIntent) {
        this.isPreviewIntent = isPreviewIntent;
        this.isVideoIntent = isVideoIntent;
    }
}
