package app.media;

/** How a codec adapter runs its codec: whether the codec is flushed and started again after an error. */
public class CodecOptions {
    public final boolean restartAfterError;

    public CodecOptions(boolean restartAfterError) {
        this.restartAfterError = restartAfterError;
    }
}
