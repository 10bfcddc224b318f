package yj;

import java.util.List;

import ne.ItemDetails;

/** A list's items, the one selected, and the owner whose listener takes an item. */
public final class ItemTaskHolder {

    /** The screen that owns the list, and the listener of its items. */
    public static final class Owner {
        public Object listener;
    }

    public final Owner owner;
    public final List<ItemDetails> items;
    public ItemDetails selected;

    public ItemTaskHolder(Owner owner, List<ItemDetails> items) {
        this.owner = owner;
        this.items = items;
    }

    public void select(ItemDetails item) {
        selected = item;
    }
}
