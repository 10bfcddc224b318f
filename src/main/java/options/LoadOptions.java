package options;

/** The options of one resource load. */
public final class LoadOptions {
}
