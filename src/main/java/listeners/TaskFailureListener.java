package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed store write; the code tells which write it was. */
public final class TaskFailureListener implements OnFailureListener {
    public final int code;

    public TaskFailureListener(int code) {
        this.code = code;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("TaskFailure", "write " + code + " failed", e);
    }
}
