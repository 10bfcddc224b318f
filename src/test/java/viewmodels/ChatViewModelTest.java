package viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.chat.model.ChatMessage;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import data.QueryLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open chat's state: the thread and its messages joined into one conversation, with the editing state. */
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {

    @Test
    public void theConversationFollowsTheMessagesAndTheEditingState() {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        String thread = "apps/tripmasters_guides/account_threads/" + (1000 + new Random().nextInt(1_000_000)) + "_7";
        ChatViewModel model = new ChatViewModel(RuntimeEnvironment.getApplication());
        model.threadSource = new ThreadLiveData(store.document(thread), 0);
        model.messagesSource = new QueryLiveData(store.collection(thread + "/messages").orderBy("createdAt", Query.Direction.ASCENDING),
                RuntimeEnvironment.getApplication());
        model.conversation.addSource(model.threadSource, new SourceObserver(model, 0));
        model.conversation.addSource(model.messagesSource, new SourceObserver(model, 1));
        List<ChatViewModel.Conversation> seen = new ArrayList<>();
        model.conversation.observeForever(seen::add);

        ChatMessage later = new ChatMessage();
        later.createdAt = new Date(2000);
        later.text = "second";
        ChatMessage earlier = new ChatMessage();
        earlier.createdAt = new Date(1000);
        earlier.text = "first";
        store.collection(thread + "/messages").add(later);
        store.collection(thread + "/messages").add(earlier);
        shadowOf(Looper.getMainLooper()).idle();

        ChatViewModel.Conversation last = seen.get(seen.size() - 1);
        assertEquals(2, last.messages.size());
        assertEquals("first", last.messages.get(0).get("text"));
        assertTrue(last.scrollToEnd);

        model.editing = true;
        model.update(false, true, true);
        assertTrue(model.conversation.getValue().editing);
        assertEquals(2, model.conversation.getValue().messages.size());
    }
}
