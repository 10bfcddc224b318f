package holders;

/**
 * The views and helpers of the place search dialog: its text field (an EditTextFrameLayout), the
 * list of places found (a RecyclerView with its PlacesAdapter), the attribution, the text watcher
 * that runs the search and the listener that takes the place picked.
 */
public final class AlternateDetailFragment {
    public Object editTextLayout;
    public Object recyclerView;
    public Object attributionView;
    public Object adapter;
    public Object cleanListener;
    public Object textWatcher;
}
