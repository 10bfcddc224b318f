package pictures;

/** A picture of a place: its row, file name, server id and, for the user's own places, its uri. */
public class PictureItem {
    public final int id;
    public final String fileName;
    public int pictureId;
    public int idMtrip;
    public String uri;

    public PictureItem(int id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }
}
