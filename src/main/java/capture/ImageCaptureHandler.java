package capture;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import imaging.ImageFrame;

/** A capture that waits for camera frames: each new frame goes into its sink, in order. */
public final class ImageCaptureHandler {
    public final Queue<ImageFrame> imageSink = new ConcurrentLinkedQueue<>();
}
