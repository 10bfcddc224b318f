package media;

public final class MediaSource {
    public final MediaDecoder decoder;

    public MediaSource(MediaDecoder decoder) {
        this.decoder = decoder;
    }
}
