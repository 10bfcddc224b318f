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
                // The loaded annotations replace those on the map.
                MapViewFragment<?> fragment = (MapViewFragment<?>) target;
                SKMapSurfaceViewIMap map = (SKMapSurfaceViewIMap) fragment.skMapViewHolder;
                if (map == null) {
                    return;
                }
                map.deleteAllAnnotations();
                for (Object data : (List<?>) value) {
                    map.addAnnotation((MapData) data);
                }
                break;
            }
            case 22: {
                // The trip map's places (rows _id, ZLATITUDE, ZLONGITUDE, ZNAME, ZCOLOR) become
                // its annotations, drawn on the main thread while the map is there.
                skmap.SkMapFragmentBase fragment = (skmap.SkMapFragmentBase) target;
                android.database.Cursor cursor = (android.database.Cursor) value;
                java.util.ArrayList<data.AnnotationData> places = new java.util.ArrayList<>();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        data.AnnotationData data = new data.AnnotationData();
                        data.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        data.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("ZLATITUDE"));
                        data.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("ZLONGITUDE"));
                        int name = cursor.getColumnIndex("ZNAME");
                        data.label = name < 0 ? null : cursor.getString(name);
                        int color = cursor.getColumnIndex("ZCOLOR");
                        data.color = color < 0 ? 0 : cursor.getInt(color);
                        places.add(data);
                    }
                }
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    if (fragment.map == null || fragment.getView() == null) {
                        return;
                    }
                    for (data.AnnotationData data : places) {
                        fragment.showAnnotation(data, data.color);
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
