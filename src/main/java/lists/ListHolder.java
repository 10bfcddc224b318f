package lists;

/** Holds the list of trip items that an editor refreshes. */
public class ListHolder {
    /** A list that can load its items again. */
    public interface RefreshableList {
        void refresh();
    }

    public final RefreshableList list;

    public ListHolder(RefreshableList list) {
        this.list = list;
    }
}
