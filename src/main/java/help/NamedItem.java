package help;

/** An entry of a help or info list: the id of its text and the title shown for it. */
public class NamedItem {
    public final int id;
    public final String title;

    public NamedItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
