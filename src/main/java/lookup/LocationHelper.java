package lookup;

import data.AnnotationData;

import settings.AppSettings;

/** The trip map's annotations, read from the places of the database. */
public final class LocationHelper {
    private LocationHelper() {
    }

    /**
     * The annotation of the place of this id (its position, subject colour and, with full, its
     * name as label), or null when there is none.
     */
    public static AnnotationData loadAnnotation(int id, AppSettings settings, boolean full) {
        model.AnnotationData place = locations.LocationHelper.getAnnotationData(id, settings, full);
        if (place == null) {
            return null;
        }
        AnnotationData data = new AnnotationData();
        data.id = place.id;
        data.latitude = place.latitude;
        data.longitude = place.longitude;
        data.color = place.mainColor;
        data.label = full ? place.title : null;
        return data;
    }
}
