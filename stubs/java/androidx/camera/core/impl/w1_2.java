// Stand-in for CameraX's SessionConfig.ErrorListener (camera-core, not served on Maven Central): told
// that a session configuration failed, and why.
package androidx.camera.core.impl;

public interface w1_2 {
    void a(a2_2 sessionConfig, x1_2 error);
}
