package app.model;

import android.graphics.Bitmap;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKAnnotation;

/** A marker on the map: its place, label and order, its image, and whether it is hidden, clustered or selected. */
public class MapData extends SKAnnotation {
    public String label;
    public int index;
    public boolean hidden;
    public boolean clustered;
    public boolean selected;
    public Bitmap image;

    public MapData(int id, double latitude, double longitude) {
        super(id);
        this.e = new SKCoordinate(longitude, latitude);
    }
}
