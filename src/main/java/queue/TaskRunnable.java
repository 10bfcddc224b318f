package queue;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.ArrayList;
import java.util.List;

import app.task.BackgroundTask;

import mapdata.AnnotationSet;

import mapview.SkobblerMapFragment;

import model.MapData;

/**
 * Work queued on a Skobbler map's thread. Kind 12: the annotations that a BackgroundTask built go
 * on its fragment's map. Kind 10: the numbered annotations of a route replace the old ones
 * (those flagged pendingRemoval) on the fragment's map.
 */
public final class TaskRunnable implements Runnable {
    private final Object target;
    private final Object value;
    private final int kind;

    public TaskRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                SkobblerMapFragment fragment = (SkobblerMapFragment) ((BackgroundTask) target).target;
                SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) fragment.map;
                if (map == null || value == null) {
                    return;
                }
                for (Object annotation : (List<?>) value) {
                    map.addAnnotation((SKAnnotation) annotation);
                }
                return;
            }
            case 10: {
                SkobblerMapFragment fragment = (SkobblerMapFragment) target;
                SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) fragment.map;
                AnnotationSet set = (AnnotationSet) value;
                if (map == null || set == null) {
                    return;
                }
                List<SKAnnotation> kept = new ArrayList<>();
                for (SKAnnotation annotation : map.getAllAnnotations()) {
                    if (!(annotation instanceof MapData) || !((MapData) annotation).numbered) {
                        kept.add(annotation);
                    }
                }
                for (Object annotation : set.annotations) {
                    if (!((MapData) annotation).pendingRemoval) {
                        kept.add((SKAnnotation) annotation);
                    }
                }
                map.deleteAllAnnotations();
                for (SKAnnotation annotation : kept) {
                    map.addAnnotation(annotation);
                }
                return;
            }
            default:
                return;
        }
    }
}
