package maptasks;

import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

/**
 * Refreshes a browser map's markers on the main thread, unless the screen is going: kind 0 after
 * its data were reloaded, kind 1 after its centre moved.
 */
public final class MapRefreshTask implements Runnable {
    public final BaseGuideBrowserMapActivity activity;
    public final int kind;

    public MapRefreshTask(BaseGuideBrowserMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ui.ViewUtils.isActivityDestroyed(activity)) {
                activity.refreshMap();
            }
        });
    }
}
