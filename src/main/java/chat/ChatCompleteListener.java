package chat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hears the end of a chat store write: kind 3, a picture message sent from the thread. */
public final class ChatCompleteListener implements OnCompleteListener<com.google.firebase.firestore.DocumentReference> {
    public final ChatFragment fragment;
    public final int kind;

    public ChatCompleteListener(ChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<com.google.firebase.firestore.DocumentReference> task) {
        if (kind == 3 && fragment.isAdded()) {
            fragment.onMessageSent(task.isSuccessful());
        }
    }
}
