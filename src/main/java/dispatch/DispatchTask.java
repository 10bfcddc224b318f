package dispatch;

import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.List;

import mapview.MapViewFragment;

import model.MapData;

/** Work handed to a map's thread with a value; kind picks the work. */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public DispatchTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                // The loaded annotations replace those on the map; the balloon of the selected
                // place shows with them.
                MapViewFragment<?> fragment = (MapViewFragment<?>) target;
                SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) fragment.skMapViewHolder;
                if (map == null) {
                    return;
                }
                map.deleteAllAnnotations();
                for (Object data : (List<?>) value) {
                    map.addAnnotation((MapData) data);
                }
                fragment.updateBalloonVisibility();
                break;
            }
            default:
                break;
        }
    }
}
