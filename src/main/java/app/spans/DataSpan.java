package app.spans;

/** A span on a text that carries the style it was made from. */
public class DataSpan {
    public final SpanData data;

    public DataSpan(SpanData data) {
        this.data = data;
    }
}
