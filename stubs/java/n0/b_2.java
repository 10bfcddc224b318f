// Stand-in for CameraX's output configuration (camera-core is not served on Maven Central).
package n0;

import android.graphics.Rect;

/** An output of a surface processor: its format (c), crop (d), rotation (f) and mirroring (g). */
public final class b_2 {
    public final int c;
    public final Rect d;
    public final int f;
    public final boolean g;

    public b_2(int format, Rect cropRect, int rotationDegrees, boolean mirroring) {
        this.c = format;
        this.d = cropRect;
        this.f = rotationDegrees;
        this.g = mirroring;
    }
}
