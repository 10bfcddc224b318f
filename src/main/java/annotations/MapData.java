package annotations;

import android.graphics.Bitmap;

import com.skobbler.ngx.map.SKAnnotation;

/** A place's annotation on a browser map. */
public class MapData extends SKAnnotation {
    /** Shown highlighted, at a zoom level of its own. */
    public boolean highlighted;
    public int level;
    public boolean pinned;
    /** Stands for several places. */
    public boolean clustered;
    /** Out of the visible part: to be drawn again when it comes back in. */
    public boolean needsUpdate;
    public Bitmap image;
    /** The subject id as text. */
    public String tag;

    public MapData(int id) {
        super(id);
    }
}
