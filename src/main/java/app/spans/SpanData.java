package app.spans;

/** The style of a run of text; flag 4 marks a style that leaves the text as it is. */
public class SpanData {
    public final int flags;

    public SpanData(int flags) {
        this.flags = flags;
    }
}
