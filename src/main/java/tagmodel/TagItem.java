package tagmodel;

/** A tag of the tag filter, and whether it is chosen. */
public class TagItem {
    public int id;
    public String name;
    public boolean selected;
}
