package poi;

/** A place to mark on a map: its id, position and the category, colour and symbol of its icon. */
public class MarkerItem {
    public int itemId;
    public double latitude;
    public double longitude;
    public int categoryId;
    public int color;
    public String symbol;

    public MarkerItem(int itemId, double latitude, double longitude, int categoryId, int color, String symbol) {
        this.itemId = itemId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.categoryId = categoryId;
        this.color = color;
        this.symbol = symbol;
    }
}
