package listeners;

/** Told that the data it shows changed and is to be loaded again. */
public interface DataChangeListener {
    void onDataChanged();
}
