package listing;

/** A row of a list that a diff compares. */
public interface ListItem {
    int getId();

    boolean areContentsTheSame(Object other);
}
