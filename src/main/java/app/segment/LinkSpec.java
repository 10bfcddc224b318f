package app.segment;

/** An item's HTML text with links, and the item's id (to check that a reused row still shows it). */
public final class LinkSpec {
    public int id;
    public String html;
}
