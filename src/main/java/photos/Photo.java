package photos;

/** A picture of the trip: its id, name and address. */
public class Photo {
    public final int id;
    public final String name;
    public final String url;

    public Photo(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
