package categories;

/** The categories of places that a screen can open, by the category id of the guide. */
public enum PlaceCategory {
    /** The stays that the planner may start its days from. */
    ACCOMMODATION_GENIUS(1);

    public final int categoryId;

    PlaceCategory(int categoryId) {
        this.categoryId = categoryId;
    }
}
