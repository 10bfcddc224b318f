package paging;

import java.util.ArrayList;

/** The pages of a list screen (its subjects): tells its listeners which one is selected. */
public class Pager {
    public final ArrayList<PageListener> listeners = new ArrayList<>();
    public int current;

    public void addListener(PageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PageListener listener) {
        listeners.remove(listener);
    }

    public void select(int position) {
        current = position;
        for (PageListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(position);
        }
    }
}
