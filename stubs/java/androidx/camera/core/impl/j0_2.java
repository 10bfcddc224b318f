// Stand-in for CameraX's CaptureConfig (camera-core, not served on Maven Central): the surfaces,
// options, template, tag, earlier result and stabilization modes of one capture, kept as given.
package androidx.camera.core.impl;

import java.util.List;

public class j0_2 {
    /** The options of the JPEG rotation, the JPEG quality and the target frame rate. */
    public static final String h = "camerax.core.captureConfig.rotation";
    public static final String i = "camerax.core.captureConfig.jpegQuality";
    public static final String j = "camerax.core.captureConfig.targetFrameRate";

    public final List<q0_2> a;
    public final l1_2 b;
    public final int c;
    public final Object f;
    public final r_2 g;
    private final int previewStabilizationMode;
    private final int videoStabilizationMode;

    public j0_2(List<q0_2> surfaces, l1_2 options, int templateType, Object tag, r_2 result,
            int previewStabilizationMode, int videoStabilizationMode) {
        this.a = surfaces;
        this.b = options;
        this.c = templateType;
        this.f = tag;
        this.g = result;
        this.previewStabilizationMode = previewStabilizationMode;
        this.videoStabilizationMode = videoStabilizationMode;
    }

    public int a() {
        return previewStabilizationMode;
    }

    public int b() {
        return videoStabilizationMode;
    }
}
