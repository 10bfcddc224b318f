package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** The open entries of a cascading menu, in order, and the handler that runs their delayed steps. */
public class Scheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ActionClickListener> entries = new ArrayList<>();
}
