// Stand-in for CameraX's capture callback (camera-core is not served on Maven Central).
package androidx.camera.core.impl;

/** Told of the captures of a request; the app only keeps it as a key of its waiting captures. */
public abstract class k_2 {
}
