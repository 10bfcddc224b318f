package androidx.camera.core.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's refresh timer for a screen: it runs its task on the main thread every minute while
 * the screen lives, until G() stops it.
 */
public class e_2 {
    public static final long PERIOD_MS = 60_000L;

    public final Runnable task;
    public final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            task.run();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public e_2(Runnable task, Activity activity) {
        this.task = task;
        this.activity = activity;
        handler.postDelayed(tick, PERIOD_MS);
    }

    /** Stops the timer. */
    public void G() {
        handler.removeCallbacks(tick);
    }
}
