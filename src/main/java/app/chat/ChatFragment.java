package app.chat;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/** A chat thread's screen: its subject, thread and user, the message input and the sending progress. */
public class ChatFragment extends Fragment {
    public String subjectIdText;
    public String threadId;
    public String userId;
    public View progressView;
    public EditText messageInput;
}
