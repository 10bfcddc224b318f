package segment;

import lists.ListHolder;

/** An open editor of a trip item, over the list that shows the items. */
public class SegmentEditor {
    /** The item edited: its type ("accommodation", ...). */
    public static class Item {
        public String type;

        public Item(String type) {
            this.type = type;
        }
    }

    public final Item item;
    public final ListHolder listHolder;
    /** Whether the list must load again when the editor closes. */
    public boolean pendingReload;

    public SegmentEditor(Item item, ListHolder listHolder) {
        this.item = item;
        this.listHolder = listHolder;
    }
}
