package app.formats;

/** Says whether a video format (width, height, frame rate and two more values) is acceptable. */
public interface FormatCheck {

    boolean isAcceptable(int width, int height, int fps, int i, int i2);
}
