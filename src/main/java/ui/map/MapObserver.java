/*
 * One observer class serves both sources of a MapSkFragment, chosen by the kind fixed at
 * construction. Kind 0 receives a Cursor, and any other kind receives a MapPoint.
 */
package ui.map;

import android.database.Cursor;

import androidx.lifecycle.Observer;

import data.MapPoint;

import app.background.BackgroundTask;

import tasks.BackgroundExecutor;

public final class MapObserver implements Observer {
    public final MapSkFragment target;
    public final int kind;


    public MapObserver(MapSkFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                Cursor cursor = (Cursor) value;
                MapSkFragment fragment = this.target;
                if (fragment.map != null) {
                    // The cursor is handed to a background task (kind 22) along with the previous
                    // task. Nothing is submitted until the map exists.
                    fragment.geocodeTask = BackgroundExecutor.submit(new BackgroundTask(fragment, cursor, 22), fragment.geocodeTask);
                }
                break;
            default:
                MapPoint point = (MapPoint) value;
                MapSkFragment viewer = this.target;
                // Only a point that isDifferent reports as new is stored and sent to the view
                // model, so a repeated value does not call setSelectedPoint again.
                if (MapPoint.isDifferent(viewer.selectedPoint, point)) {
                    viewer.selectedPoint = point;
                    viewer.viewModel.setSelectedPoint(point);
                }
                break;
        }
    }
}
