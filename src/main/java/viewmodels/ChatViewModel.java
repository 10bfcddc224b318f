package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.google.firebase.firestore.DocumentSnapshot;

import data.QueryLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of an open chat: the thread document and its messages, joined into one conversation
 * that the screen observes. The sources are bound to one thread id at a time.
 */
public class ChatViewModel extends AndroidViewModel {
    public final MediatorLiveData<Conversation> conversation = new MediatorLiveData<>();
    public String threadId;
    public boolean editing;
    public ThreadLiveData threadSource;
    public QueryLiveData messagesSource;
    /** The latest thread document (null while it is missing) and messages, oldest first. */
    public Object thread;
    public List<DocumentSnapshot> messages = new ArrayList<>();

    public ChatViewModel(Application application) {
        super(application);
    }

    /**
     * Publishes the conversation as it now stands: scrollToEnd when new messages came in, the
     * editing state, and now to set it at once (main thread) rather than post it.
     */
    public void update(boolean scrollToEnd, boolean editing, boolean now) {
        Conversation value = new Conversation(thread, new ArrayList<>(messages), editing, scrollToEnd);
        if (now) {
            conversation.setValue(value);
        } else {
            conversation.postValue(value);
        }
    }

    /** One state of the conversation shown. */
    public static final class Conversation {
        public final Object thread;
        public final List<DocumentSnapshot> messages;
        public final boolean editing;
        public final boolean scrollToEnd;

        public Conversation(Object thread, List<DocumentSnapshot> messages, boolean editing, boolean scrollToEnd) {
            this.thread = thread;
            this.messages = messages;
            this.editing = editing;
            this.scrollToEnd = scrollToEnd;
        }
    }
}
