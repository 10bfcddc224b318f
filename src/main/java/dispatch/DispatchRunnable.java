package dispatch;

import android.graphics.Bitmap;

import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKPolyline;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.ArrayList;
import java.util.List;

import mapdata.SkobblerMapData;
import model.MapData;
import poiedit.PoiEditFragment;
import tripmap.SkobblerTripMapFragment;

/**
 * Work queued on a map's thread or the main thread: 20 puts the category places of a Skobbler
 * trip map on it (app.background.BackgroundTask kind 6), 18 replaces its numbered stops and their
 * line (kind 7), 26 shows a place's photo on its edit screen.
 */
public final class DispatchRunnable implements Runnable {
    /** The overlay id of the line between the itinerary's stops. */
    public static final int STOPS_LINE = 189;

    public final Object owner;
    public final Object payload;
    public final int kind;

    public DispatchRunnable(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                SkobblerTripMapFragment fragment = (SkobblerTripMapFragment) ((app.background.BackgroundTask) owner).owner;
                if (fragment.map != null) {
                    ((SKMapSurfaceViewIMap) fragment.map).addAnnotations((List<SKAnnotation>) payload, null, true);
                }
                return;
            }
            case 18: {
                SkobblerTripMapFragment fragment = (SkobblerTripMapFragment) owner;
                SkobblerMapData data = (SkobblerMapData) payload;
                if (fragment.map == null || data == null) {
                    return;
                }
                SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) fragment.map;
                ArrayList<SKAnnotation> added = new ArrayList<>();
                for (Object item : data.markers) {
                    MapData marker = (MapData) item;
                    if (marker.pendingRemoval) {
                        map.surface.deleteAnnotation(marker.b);
                    } else {
                        added.add(marker);
                    }
                }
                map.addAnnotations(added, null, true);
                map.clearOverlay(STOPS_LINE);
                if (data.coordinates.size() > 1) {
                    SKPolyline line = new SKPolyline();
                    line.a = STOPS_LINE;
                    line.points.addAll(data.coordinates);
                    map.addPolyline(line);
                }
                return;
            }
            case 26:
                ((PoiEditFragment) owner).showPhoto((Bitmap) payload);
                return;
            default:
        }
    }
}
