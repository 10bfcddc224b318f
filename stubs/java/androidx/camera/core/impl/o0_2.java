// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException (camera-core, not served on Maven
// Central): the failure of a capture step whose surface was already closed, naming that surface.
package androidx.camera.core.impl;

public class o0_2 extends Exception {
    public final q0_2 surface;

    public o0_2(q0_2 surface, String message) {
        super(message);
        this.surface = surface;
    }
}
