package app.render;

/** The renderer's maker of the spans that a styled text gets; it must be there when a text is styled. */
public interface SpanFactory {
}
