package app.chat;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.chat.model.AgentChatThread;
import app.chat.model.ChatMessage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import listeners.TaskFailureListener;

/**
 * The conversation dialog's callbacks, by kind: 0 a message was written (it becomes the thread's
 * last message); 1 the camera's result and 2 the picker's picture, each sent as a picture message.
 */
public final class ChatCallbacks implements OnCompleteListener<DocumentReference>, ActivityResultCallback<Object> {
    public final ConversationDialog dialog;
    public final int kind;

    public ChatCallbacks(ConversationDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<DocumentReference> task) {
        if (task.isSuccessful() && dialog.threadId != null) {
            AgentChatThread.updateLastCreatedMessage(task.getResult().getId(), dialog.userId, dialog.threadId);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        Uri picture = null;
        if (kind == 1) {
            ActivityResult activityResult = (ActivityResult) result;
            if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                picture = activityResult.getData().getData();
            }
        } else {
            picture = (Uri) result;
        }
        if (picture == null || dialog.threadId == null) {
            return;
        }
        ChatMessage message = dialog.buildMessage();
        message.type = 1;
        message.text = picture.toString();
        FirebaseFirestore.getInstance().collection("apps/tripmasters_guides/account_threads/" + dialog.threadId + "/messages")
                .add(message).addOnFailureListener(new TaskFailureListener(16)).addOnCompleteListener(new ChatCallbacks(dialog, 0));
    }
}
