package failures;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed store write; kind tells which write. */
public final class LoggingFailureListener implements OnFailureListener {
    public final int kind;

    public LoggingFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("LoggingFailureListener", "write " + kind + " failed", e);
    }
}
