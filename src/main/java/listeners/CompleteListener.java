package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs how a background call ended; kind names the call (2: leaving the push topic). */
public final class CompleteListener implements OnCompleteListener {
    private final int kind;

    public CompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Log.d("CompleteListener", "call " + kind + (task.isSuccessful() ? " done" : " failed"));
    }
}
