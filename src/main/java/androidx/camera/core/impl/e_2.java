package androidx.camera.core.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's refresh timer for a screen: it runs its task on the main thread every minute while
 * the screen lives, until G() stops it. Built from a layout's views instead, it is the binding of
 * the Luxe sign-in form (root, a to e) and runs no timer.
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

    /** What the timer's screen refreshes for (a route map's trip, a MapPoint), set by that screen. */
    public Object value;

    /** The binding's views: the sign-in button, forgot-password text, password form, register text, forgot-password button. */
    public Object root;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public e_2(android.widget.ScrollView root, android.view.View b, Object c, android.view.View d, android.view.View e,
               android.view.View a) {
        this.task = null;
        this.activity = null;
        this.root = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.a = a;
    }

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
