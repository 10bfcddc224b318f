package app.chat;

import app.chat.model.AgentChatThread;
import app.chat.model.ChatMessage;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

/**
 * Taps on the chat's messages (kind 0, the conversation dialog): while editing, a picture of this
 * account is deleted; otherwise a tap on a picture likes it, or takes the like back.
 */
public final class ChatAdapterListener {
    public final ConversationDialog dialog;
    public final int kind;

    public ChatAdapterListener(ConversationDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    public void onMessageClick(DocumentSnapshot document, ChatMessage message, boolean editing) {
        if (message.type != 1 || dialog.threadId == null) {
            return;
        }
        if (editing) {
            if (String.valueOf(dialog.userId).equals(message.creatorID)) {
                AgentChatThread.deletePicture(dialog.threadId, document.getId());
            }
            return;
        }
        boolean liked = false;
        Object thread = dialog.chatViewModel == null ? null : dialog.chatViewModel.thread;
        if (thread instanceof AgentChatThread) {
            Map<String, Boolean> likes = ((AgentChatThread) thread).getLikes(dialog.userId);
            liked = likes != null && Boolean.TRUE.equals(likes.get(document.getId()));
        }
        AgentChatThread.updateLikesCount(liked, dialog.threadId, document.getId(), dialog.userId);
    }
}
