package app.chat;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The end of a chat message's write; kind 3, a picture message: the sending progress of the chat
 * screen is hidden whatever the outcome.
 */
@SuppressWarnings("rawtypes")
public final class ChatCompleteListener implements OnCompleteListener {
    public final ChatFragment fragment;
    public final int kind;

    public ChatCompleteListener(ChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (fragment.progressView != null && fragment.isAdded()) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
