package data;

/** What the trip map draws as one annotation: the place, its marker type, radius, colour and label. */
public class AnnotationData {
    public int id;
    public double latitude;
    public double longitude;
    public int type;
    public int radius;
    public int color;
    public String label;
}
