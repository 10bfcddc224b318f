package model;

/** A place picked on the map (selected, or a route's start or end), as the database gives it. */
public class AnnotationData {
    public int id;
    public double latitude;
    public double longitude;
    public int subjectId;
    public int mainColor;
    public String symbol;
    public int photoId;
    public String photoPath;
    /** What its map balloon shows. */
    public int backgroundColor;
    public String iconText;
    public String title;
    public String category;
    public boolean hasRating;
    public float rating;

    /** How many times its balloon was shown. */
    public int shownCount;

    /** Its balloon was shown. */
    public void onShown() {
        shownCount++;
    }
}
