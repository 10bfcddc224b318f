// Stand-in for CameraX's DeferrableSurface (camera-core, not served on Maven Central): a surface that a
// capture configures, known by identity, which the app maps to the Surface that the device opened.
package androidx.camera.core.impl;

public class q0_2 {
}
