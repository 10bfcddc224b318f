// Stand-in for CameraX's surface output (camera-core is not served on Maven Central).
package l0;

import android.view.Surface;

/** A surface that a processor draws to, with its format and what the camera gives it. */
public final class h_2 {
    public final Surface surface;
    public final int format;
    public final c0.g_2 info;

    public h_2(Surface surface, int format, c0.g_2 info) {
        this.surface = surface;
        this.format = format;
        this.info = info;
    }
}
