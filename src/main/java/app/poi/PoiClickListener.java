package app.poi;

import android.view.View;

import app.browse.map.TaskDispatcher;

/**
 * A click on a place panel's row, as the task that filled the panel set it: kind 0, directions to
 * the place; 1, removing it from the itinerary. The panel's host hears it.
 */
public final class PoiClickListener implements View.OnClickListener {
    public final TaskDispatcher task;
    public final int kind;

    public PoiClickListener(TaskDispatcher task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PoiFragment fragment = (PoiFragment) task.target;
        if (fragment.getParentFragment() instanceof Host) {
            Host host = (Host) fragment.getParentFragment();
            if (kind == 0) {
                host.onDirections(fragment.poiId);
            } else {
                host.onDelete(fragment.poiId);
            }
        }
    }

    /** The screen that holds a place panel. */
    public interface Host {
        void onDirections(int poiId);

        void onDelete(int poiId);
    }
}
