// Stand-in for CameraX's internal camera (camera-core is not served on Maven Central).
package androidx.camera.core.impl;

/** The camera whose frames a surface processor transforms; the app only passes it along. */
public final class a0_2 {
}
