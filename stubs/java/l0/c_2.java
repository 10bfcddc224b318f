// Stand-in for CameraX's surface processor (camera-core is not served on Maven Central).
package l0;

/** Takes each output surface that its node made ready. */
public interface c_2 {
    void onOutputSurface(h_2 output);
}
