package listitems;

/** Told which row of a list was clicked. */
public interface ItemClickListener {
    void onItemClick(ListItem item);
}
