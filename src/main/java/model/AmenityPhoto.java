package model;

/** A photo of a flight's cabin: its number, thumbnail and large URLs, and its file key. */
public final class AmenityPhoto {
    public final int number;
    public String url;
    public String largeUrl;
    public String key;

    public AmenityPhoto(int number) {
        this.number = number;
    }
}
