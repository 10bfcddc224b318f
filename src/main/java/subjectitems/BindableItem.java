package subjectitems;

/** A subject (category) of the guide in a list, with whether the map shows its places. */
public class BindableItem {
    public int id;
    public boolean isShownOnMap;

    public BindableItem(int id, boolean isShownOnMap) {
        this.id = id;
        this.isShownOnMap = isShownOnMap;
    }
}
