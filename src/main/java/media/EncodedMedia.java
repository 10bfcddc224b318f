package media;

/** Media that is kept encoded, with the state that leads to its source. */
public final class EncodedMedia {
    public final MediaState state;

    public EncodedMedia(MediaState state) {
        this.state = state;
    }
}
