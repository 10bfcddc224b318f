package categorymodel;

/** A category of places in the category list. */
public class CategoryItem {
    public final int id;
    public final String name;

    public CategoryItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
