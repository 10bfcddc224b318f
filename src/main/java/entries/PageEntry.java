package entries;

/** An item that the player plays; its key is the id of the page that it belongs to. */
public final class PageEntry {
    public final String key;

    public PageEntry(String key) {
        this.key = key;
    }
}
