package app.extractors;

/** Something that can load what it needs ahead of its first use. */
public interface Preloadable {

    void warmUp();
}
