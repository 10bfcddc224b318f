package overlay;

import android.graphics.drawable.Drawable;

import geometry.GeoPoint;

/** A marker drawn at a point; code that changes it locks on it. */
public class Marker {
    public GeoPoint position;
    public Drawable drawable;

    public Marker(GeoPoint position, Drawable drawable) {
        this.position = position;
        this.drawable = drawable;
    }
}
