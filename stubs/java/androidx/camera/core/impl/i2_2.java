// Stand-in for CameraX's attach state of one use case (camera-core is not served on Maven Central).
package androidx.camera.core.impl;

/** One use case's flags: attached (e) and active (f). */
public final class i2_2 {
    public boolean e;
    public boolean f;
}
