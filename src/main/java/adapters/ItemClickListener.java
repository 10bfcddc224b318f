package adapters;

/** The listener of the subject dialogs' rows, the same as the rows' own listener. */
public interface ItemClickListener extends listitems.ItemClickListener {
}
