/*
 * Turns clicks on the conversation dialog's controls into dialog actions through one listener
 * class, where the integer action picks the behaviour: 0 back, 1 edit toggle, 2 jump to the newest
 * message, 3 send, and any other value the add action. Each instance holds only the dialog and its
 * action code, and reads and changes the dialog's public fields on click, so it relies on the
 * views that the dialog's onViewCreated has already assigned.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatMessage;

import com.google.firebase.firestore.FirebaseFirestore;

import listeners.TaskFailureListener;

import ui.ViewUtils;

import util.DateFormats;

public final class ChatClickListener implements View.OnClickListener {
    public final int action;
    public final ConversationDialog dialog;

    public ChatClickListener(ConversationDialog conversationDialog, int action) {
        this.action = action;
        this.dialog = conversationDialog;
    }

    @Override
    public final void onClick(View view) {
        ConversationDialog conversationDialog = this.dialog;
        switch (this.action) {
            case 0:
                // Back first leaves edit mode, so closing the dialog takes a second press once
                // editing is off.
                if (conversationDialog.isEditing) {
                    conversationDialog.setEditMode(false);
                    return;
                } else {
                    conversationDialog.dismiss();
                    return;
                }
            case 1:
                // Toggles from the dialog's own flag, so repeated taps alternate between entering
                // and leaving edit mode.
                conversationDialog.setEditMode(!conversationDialog.isEditing);
                return;
            case 2:
                if (!ViewUtils.isFinishing(conversationDialog)) {
                    RecyclerView recyclerView = conversationDialog.recyclerView;
                    if (!(recyclerView == null || recyclerView.getAdapter() == null)) {
                        // Index of the last item: with 10 messages the list scrolls to position 9,
                        // and the jump-to-bottom layout is then hidden.
                        int itemCount = conversationDialog.recyclerView.getAdapter().getItemCount() - 1;
                        conversationDialog.recyclerView.scrollToPosition(itemCount);
                        conversationDialog.goToBottomParentLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                FirebaseFirestore instance = FirebaseFirestore.getInstance();
                ChatMessage message = conversationDialog.buildMessage();
                message.text = conversationDialog.messageInput.getText().toString();
                message.type = 0;
                // The message goes into the thread's messages subcollection, under the same path
                // the dialog's view model listens to; failures go to TaskFailureListener and
                // completion to ChatCallbacks with mode 0.
                instance.collection("apps/tripmasters_guides/account_threads/" + conversationDialog.threadId + "/messages").add(message).addOnFailureListener(new TaskFailureListener(16)).addOnCompleteListener(new ChatCallbacks(conversationDialog, 0));
                // The input is cleared at once, without waiting for the write, which is fine
                // because the text was already copied into the message.
                conversationDialog.messageInput.setText("");
                return;
            default:
                DateFormats.onAddClicked(conversationDialog.waitingTask, conversationDialog);
                return;
        }
    }
}
