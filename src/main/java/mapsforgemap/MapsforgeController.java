package mapsforgemap;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import mapdata.PoiData;

import org.mapsforge.android.maps.MapView;

import overlay.OverlayItem;

/** A Mapsforge map whose loads can be called off (cancelled). */
public class MapsforgeController extends MapView {
    public volatile boolean cancelled;

    public MapsforgeController(Context context) {
        super(context);
    }

    /** The place's marker, in the place's colour. */
    public OverlayItem createOverlayItem(PoiData poi) {
        return new OverlayItem(poi, new ColorDrawable(poi.color | 0xFF000000));
    }
}
