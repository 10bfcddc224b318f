package app.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed store or service call; the kind tells which (16: a chat picture message). */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FailureListener", "kind " + kind + " failed", e);
    }
}
