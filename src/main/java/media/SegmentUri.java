package media;

/** The address of one media segment: a URI and the byte range in it (length -1: to the end). */
public class SegmentUri {
    public final String uri;
    public final long start;
    public final long length;

    public SegmentUri(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
