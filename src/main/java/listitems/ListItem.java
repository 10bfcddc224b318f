package listitems;

/** A row of a list; a selected row shows itself as chosen. */
public class ListItem {
    public boolean selected;
}
