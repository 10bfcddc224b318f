package items;

/** The menu actions of an item screen (its "locate me" action asks for the location services). */
public class ItemActions {
    public final ItemScreen screen;

    public ItemActions(ItemScreen screen) {
        this.screen = screen;
    }
}
