package model;

/** What a place's map balloon shows: its icon, title, category, rating and safety scores. */
public class AnnotationInfo {
    public String iconText;
    public String title;
    public String category;
    public boolean hasRating;
    public float rating;
    /** The safety scores, as "type---###---value" entries separated by commas. */
    public String scores;
    public String compositeTitle;
    public String compositeDescription;
    public int compositeScore;
}
