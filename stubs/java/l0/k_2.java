// Stand-in for CameraX's surface edge (camera-core is not served on Maven Central).
package l0;

import android.util.Size;

/**
 * A stream between two nodes of the camera's pipeline: its size (g.a), whether the camera's
 * transform applies (c), its surface (l) and whether a consumer was linked to it (j).
 */
public final class k_2 {

    /** The stream's specification: its resolution. */
    public static final class Spec {
        public final Size a;

        public Spec(Size resolution) {
            this.a = resolution;
        }
    }

    public final Spec g;
    public final boolean c;
    public final j_2 l = new j_2();
    public boolean j;
    public boolean closed;

    public k_2(Spec spec, boolean hasCameraTransform) {
        this.g = spec;
        this.c = hasCameraTransform;
    }

    /** Fails once the edge was closed. */
    public void a() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
