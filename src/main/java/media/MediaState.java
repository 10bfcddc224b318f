package media;

public final class MediaState {
    public final Object source;

    public MediaState(Object source) {
        this.source = source;
    }
}
