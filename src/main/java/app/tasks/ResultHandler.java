package app.tasks;

/**
 * Hears a cached item's decision: onResult gets the answer (the item is then processed), onReady
 * and onClosed the start and the end of the exchange, getSource gives the item that it is about.
 */
public interface ResultHandler {
    boolean onResult(Object result);

    void onReady();

    void onClosed();

    Object getSource();
}
