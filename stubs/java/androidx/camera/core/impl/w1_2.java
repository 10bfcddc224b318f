// Stand-in for CameraX's session error listener (camera-core is not served on Maven Central).
package androidx.camera.core.impl;

/** Told when a session configuration fails, and why. */
public interface w1_2 {
    void a(a2_2 config, x1_2 error);
}
