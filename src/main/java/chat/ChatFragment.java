package chat;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import chatmodel.ChatMessage;

/** A chat thread with the travel agent: its messages, the input, and the picture upload's progress. */
public class ChatFragment extends Fragment {
    public int accountId;
    public int threadNumber;
    /** The thread's document id in the chat store. */
    public String threadId;
    public View progressView;
    public EditText messageInput;

    /** A message from the signed-in user, stamped now. */
    public ChatMessage newMessage() {
        ChatMessage message = new ChatMessage();
        Context context = requireContext();
        message.senderId = util.LocaleHelper.getUserId(context);
        user.Repository user = common.UserManager.getInstance(context).getUser(context);
        message.senderName = user.firstName;
        message.createdAt = System.currentTimeMillis();
        return message;
    }

    /** A message was sent (or failed to be). */
    public void onMessageSent(boolean success) {
        if (!success && getContext() != null) {
            android.widget.Toast.makeText(getContext(), com.tripmasters.guides.R.string.chat_send_failed, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
