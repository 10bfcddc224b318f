package dialogs;

/** Answers a search for a query off the main thread. */
public interface SearchSource {
    Object search(Object query);
}
