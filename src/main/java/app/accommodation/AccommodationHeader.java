package app.accommodation;

import app.screen.ActionHandler;

/** The header of a stay's screen: its picture, or the stay category's fallback picture. */
public class AccommodationHeader {
    /** The stay shown. */
    public static class Item {
        public String category;
    }

    /** The header's views: the handler of its picture. */
    public static class Binding {
        public ActionHandler imageHandler;
    }

    public Item item = new Item();
    public final Binding binding = new Binding();
    public boolean usesFallbackImage;
}
