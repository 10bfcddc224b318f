// Stand-in for CameraX's session configuration (camera-core is not served on Maven Central).
package androidx.camera.core.impl;

/** A capture session's configuration; the app only hands it to the error listener. */
public final class a2_2 {
}
