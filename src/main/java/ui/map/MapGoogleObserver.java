package ui.map;

import android.database.Cursor;

import androidx.lifecycle.Observer;

import app.background.BackgroundTask;

import data.MapPoint;

import tasks.BackgroundExecutor;

/**
 * Kind 0 receives the itinerary's stops (a Cursor) from the model: the background task (kind 21)
 * makes its markers and lines for the fragment to draw. Any other kind receives a MapPoint from
 * the binder.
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
            // The itinerary's markers and lines are built off the main thread (kind 21) in place of
            // the previous load.
            fragment.onLoadStarted();
            fragment.loadTask = BackgroundExecutor.submit(new BackgroundTask(fragment, cursor, 21), fragment.loadTask);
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
}
