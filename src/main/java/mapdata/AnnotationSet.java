package mapdata;

import java.util.ArrayList;

/** The numbered annotations of a route map and the coordinates of its line. */
public final class AnnotationSet {
    public final ArrayList annotations;
    public final ArrayList coordinates;

    public AnnotationSet(ArrayList annotations, ArrayList coordinates) {
        this.annotations = annotations;
        this.coordinates = coordinates;
    }
}
