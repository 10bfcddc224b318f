package listing;

/** Told which row of a list was chosen. */
public interface ItemClickListener {
    void onItemClick(ListItem item);
}
