package tips;

/** A row of the tips' filter: a section header, or a tag of that section. */
public class ThreadItem {
    public int id;
    public int sectionId;
    public int tagId;
    public String sku;
    public boolean header;
    public boolean collapsed;
    public boolean selected;
}
