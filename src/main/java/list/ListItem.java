package list;

/** An item that a row of a list shows. */
public interface ListItem {
}
