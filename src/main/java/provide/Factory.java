package provide;

/** Builds a new object each time it is asked. */
public interface Factory {
    Object buildState();
}
