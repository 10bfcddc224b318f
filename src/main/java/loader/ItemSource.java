package loader;

import androidx.lifecycle.Observer;

/**
 * A list's data loaded off the main thread for its owner: mode picks how (0 the pictures of a
 * subject, 2 a value loader, 4 a search, 5 the places grouped by a field); the observer gets it.
 */
public class ItemSource {
    public final int mode;
    public final Object owner;
    public final Observer observer;
    public boolean isLoaded;
    public boolean isDone;
    public Object lastParam;

    public ItemSource(int mode, Object owner, Observer observer) {
        this.mode = mode;
        this.owner = owner;
        this.observer = observer;
    }
}
