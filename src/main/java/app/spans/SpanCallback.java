package app.spans;

/** Styles runs of a text one by one (applyStyle), then gives the styled text (getResult). */
public interface SpanCallback {
    boolean applyStyle(CharSequence content, int start, int end, SpanData spanStyle);

    Object getResult();
}
