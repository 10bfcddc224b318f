package ui.map;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import data.MapPoint;

import tasks.BackgroundExecutor;

/**
 * Kind 0 receives the trip's places (a Cursor of _id, ZLATITUDE, ZLONGITUDE, ZNAME, ZCOLOR) from
 * the model: off the main thread they become the markers and the line through them in their
 * order, which the fragment draws ([markers, lines, fit]). Any other kind receives a MapPoint
 * from the binder.
 */
public final class MapGoogleObserver implements Observer {
    public final MapGoogleFragment target;
    public final int kind;

    public MapGoogleObserver(MapGoogleFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        MapGoogleFragment fragment = this.target;
        if (kind == 0) {
            Cursor cursor = (Cursor) value;
            if (fragment.map == null || cursor == null) {
                return;
            }
            fragment.onLoadStarted();
            BackgroundExecutor.cancel(fragment.loadTask);
            Handler main = new Handler(Looper.getMainLooper());
            fragment.loadTask = BackgroundExecutor.submit(() -> {
                Object[] overlays = toOverlays(cursor);
                main.post(() -> {
                    if (fragment.map != null && fragment.getView() != null) {
                        fragment.onDataLoaded(overlays, ((List) overlays[0]).isEmpty());
                    }
                });
            });
            return;
        }
        MapPoint point = (MapPoint) value;
        // The point is stored before it is forwarded, so repeated equal points do not reach the
        // model again.
        if (MapPoint.isDifferent(fragment.mapPoint, point)) {
            fragment.mapPoint = point;
            if (fragment.viewModel != null) {
                fragment.viewModel.setSelectedPoint(point);
            }
        }
    }

    /** The markers of the rows (snippet: id,0,0,colour,name) and one line through them, fitted. */
    static Object[] toOverlays(Cursor cursor) {
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        PolylineOptions line = new PolylineOptions();
        synchronized (cursor) {
            if (!cursor.isClosed()) {
                cursor.moveToPosition(-1);
                int name = cursor.getColumnIndex("ZNAME");
                int color = cursor.getColumnIndex("ZCOLOR");
                while (cursor.moveToNext()) {
                    LatLng position = new LatLng(cursor.getDouble(cursor.getColumnIndexOrThrow("ZLATITUDE")),
                            cursor.getDouble(cursor.getColumnIndexOrThrow("ZLONGITUDE")));
                    String title = name < 0 ? "" : cursor.getString(name);
                    markers.add(new MarkerOptions().position(position).title(title)
                            .snippet(cursor.getInt(cursor.getColumnIndexOrThrow("_id")) + ",0,0,"
                                    + (color < 0 ? 0 : cursor.getInt(color)) + "," + (title == null ? "" : title))
                            .anchor(0.5f, 1f).infoWindowAnchor(0.5f, 1f));
                    line.add(position);
                }
            }
        }
        ArrayList<PolylineOptions> lines = new ArrayList<>();
        if (line.getPoints().size() > 1) {
            lines.add(line);
        }
        return new Object[]{markers, lines, Boolean.TRUE};
    }
}
