package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * The end of a store or location call whose result nothing waits for: kinds 15 and 16, geofences
 * removed or not; 21, a message added to the chat store; 22, the unread messages read.
 */
public final class CompletionListener implements OnCompleteListener, OnSuccessListener, OnFailureListener {
    public final int kind;

    public CompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("CompletionListener", "kind " + kind + " failed", task.getException());
        }
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("CompletionListener", "kind " + kind + " done");
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("CompletionListener", "kind " + kind + " failed", e);
    }
}
