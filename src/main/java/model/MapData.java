package model;

import android.graphics.Bitmap;

import com.skobbler.ngx.map.SKAnnotation;

/** A place's annotation on the map of the trip's places; two are equal when they have one id. */
public class MapData extends SKAnnotation {
    public int subjectId;
    public boolean visible;
    public boolean onRoute;
    public Bitmap icon;
    /** The subject id as text for places of the database; null for highlighted ones. */
    public String tag;
    /** Whether the annotation shows the place's number on the route, and that number. */
    public boolean numbered;
    public int number;
    /** An old numbered annotation that the next redraw takes off the map. */
    public boolean pendingRemoval;
    /** An accommodation of the itinerary (drawn with its symbol, not a number). */
    public boolean accommodation;

    public MapData(int id) {
        super(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MapData && ((MapData) other).b == b;
    }

    @Override
    public int hashCode() {
        return b;
    }

    /** Whether a tap selects it, and the colour that its selection shows. */
    public boolean selectable;

    public int color;
}
