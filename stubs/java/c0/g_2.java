// Stand-in for CameraX's camera input of a surface output (camera-core is not served on Maven Central).
package c0;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.a0_2;

/** What the camera gives an output: input size, crop, camera (null without its transform), rotation, mirroring. */
public final class g_2 {
    public final Size size;
    public final Rect cropRect;
    public final a0_2 camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public g_2(Size size, Rect cropRect, a0_2 camera, int rotationDegrees, boolean mirroring) {
        this.size = size;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
