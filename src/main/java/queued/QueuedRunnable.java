package queued;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.ArrayList;
import java.util.List;

import model.MapData;

/**
 * Work queued on a Skobbler map's thread: 6 puts the itinerary's numbered stops (built by
 * app.background.BackgroundTask kind 22) on the map in place of those it showed.
 */
public final class QueuedRunnable implements Runnable {
    public final app.background.BackgroundTask task;
    public final Object payload;
    public final int kind;

    public QueuedRunnable(app.background.BackgroundTask task, Object payload, int kind) {
        this.task = task;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 6) {
            return;
        }
        SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) ((ui.map.MapSkFragment) task.owner).map;
        if (map == null) {
            return;
        }
        for (SKAnnotation annotation : map.getAllAnnotations()) {
            if (annotation instanceof MapData && ((MapData) annotation).numbered) {
                map.surface.deleteAnnotation(annotation.b);
            }
        }
        map.addAnnotations(new ArrayList<>((List<SKAnnotation>) payload), null, true);
    }
}
