package results;

/** The item that a list or search has selected. */
public class SelectionHolder {
    public Object item;
}
