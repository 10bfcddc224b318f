package imaging;

/** One frame that the camera took; readers hand it on to the capture that waits for it. */
public final class ImageFrame {
}
