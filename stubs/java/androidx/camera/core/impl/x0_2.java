// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (camera-core, not served on Maven
// Central): told when a reader has a new image.
package androidx.camera.core.impl;

public interface x0_2 {
    void a(y0_2 reader);
}
