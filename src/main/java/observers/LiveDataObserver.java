package observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ConversationDialog;

import viewmodels.ChatViewModel;
import android.view.View;

/**
 * Shows what a screen's live data gives, by kind: 7 the chat's conversation in the conversation
 * dialog (its messages in the list, scrolled to the newest when new ones came in, the waiting
 * view hidden).
 */
public final class LiveDataObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 7) {
            ConversationDialog dialog = (ConversationDialog) target;
            ChatViewModel.Conversation conversation = (ChatViewModel.Conversation) value;
            if (conversation == null || dialog.adapter == null) {
                return;
            }
            dialog.adapter.setMessages(conversation.messages, conversation.editing);
            if (dialog.waitingView != null) {
                dialog.waitingView.setVisibility(View.GONE);
            }
            RecyclerView list = dialog.recyclerView;
            if (conversation.scrollToEnd && list != null && !conversation.messages.isEmpty()) {
                list.scrollToPosition(conversation.messages.size() - 1);
            }
        }
    }
}
