// Stand-in for CameraX's SessionConfig.SessionError (camera-core, not served on Maven Central): why a
// session configuration failed; a surface that closed needs the session reset.
package androidx.camera.core.impl;

public enum x1_2 {
    SESSION_ERROR_SURFACE_NEEDS_RESET
}
