package listactions;

import listitems.ItemClickListener;

/** The listener of card rows: a click reports the card's item as for list rows. */
public interface ItemActions extends ItemClickListener {
}
