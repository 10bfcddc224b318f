package androidx.camera.core.impl;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.List;

import skmapfragment.BaseSkMapFragment;

/** Work queued on a map's thread for its fragment with a value; kind picks the work. */
public final class MapThreadTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public MapThreadTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                // The loaded annotations go on the map, each in place of the one with its id.
                SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) ((BaseSkMapFragment) target).map;
                if (map == null) {
                    return;
                }
                for (Object annotation : (List<?>) value) {
                    map.addAnnotation((SKAnnotation) annotation);
                }
                break;
            }
            default:
                break;
        }
    }
}
