package subjectlist;

import subjects.ListFragment;

/** A row of a list that knows the list's fragment. */
public class HostHolder {
    public final ListFragment fragment;

    public HostHolder(ListFragment fragment) {
        this.fragment = fragment;
    }
}
