package annotations;

/** A place of the browser map, as the database gives it. */
public class AnnotationData {
    public int id;
    public String name;
    public double latitude;
    public double longitude;
    public int subjectId;
}
