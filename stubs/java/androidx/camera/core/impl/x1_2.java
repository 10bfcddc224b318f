// Stand-in for CameraX's session error kinds (camera-core is not served on Maven Central).
package androidx.camera.core.impl;

/** Why a session configuration failed. */
public enum x1_2 {
    SESSION_ERROR_SURFACE_NEEDS_RESET,
    SESSION_ERROR_UNKNOWN
}
