// Stand-in for CameraX's ImageReaderProxy (camera-core, not served on Maven Central): a reader of
// camera frames; b() takes the latest frame, or null when there is none.
package androidx.camera.core.impl;

import java.util.ArrayDeque;

import imaging.ImageFrame;

public class y0_2 {
    private final ArrayDeque<ImageFrame> frames = new ArrayDeque<>();

    /** A frame arrives from the camera. */
    public void put(ImageFrame frame) {
        frames.addLast(frame);
    }

    /** The latest frame; the older ones are dropped. */
    public ImageFrame b() {
        ImageFrame latest = frames.pollLast();
        frames.clear();
        return latest;
    }
}
