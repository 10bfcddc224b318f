package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.model.AgentChatThread;
import app.chat.model.ChatMessage;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat with the agency: the thread's messages, live, and a message sent from it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationDialogTest {
    private final int user = 1000 + new Random().nextInt(1_000_000);
    private final String messages = "apps/tripmasters_guides/account_threads/" + user + "_7/messages";

    private ConversationDialog open() throws Exception {
        com.velbevik.view.travel.TripActivityTest.forgetViewModelFactory();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        start.SignedIn.as(activity, user, "tok-" + user, "Ann", "Rossi");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        AgentChatThread.createAgentChatThread("Agency", user, 7, store, task -> { });
        ChatMessage welcome = new ChatMessage();
        welcome.createdAt = new Date(1000);
        welcome.text = "Welcome";
        store.collection(messages).add(welcome);

        ConversationDialog.showConversation(7, false, 5, activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return (ConversationDialog) activity.getSupportFragmentManager().findFragmentByTag(ConversationDialog.class.toString());
    }

    private List<DocumentSnapshot> stored() {
        shadowOf(Looper.getMainLooper()).idle();
        return FirebaseFirestore.getInstance().collection(messages).get().getResult().getDocuments();
    }

    @Test
    public void showsTheThreadAndSendsATypedMessage() throws Exception {
        ConversationDialog chat = open();
        assertEquals(1, chat.adapter.getItemCount());
        View send = chat.getView().findViewById(com.tripmasters.guides.R.id.sendBtn);

        chat.messageInput.setText("   ");
        assertFalse(send.isEnabled());
        chat.messageInput.setText("When is the pick-up?");
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<DocumentSnapshot> sent = stored();
        assertEquals(2, sent.size());
        DocumentSnapshot message = sent.get(1);
        assertEquals("When is the pick-up?", message.get("text"));
        assertEquals(String.valueOf(user), message.get("creatorID"));
        assertEquals(5, ((Number) message.get("voyageID")).intValue());
        assertEquals(false, message.get("delivered"));
        assertEquals(0, ((Number) message.get("type")).intValue());
        assertEquals("", chat.messageInput.getText().toString());
        assertEquals(2, chat.adapter.getItemCount());
    }

    @Test
    public void editHidesTheSendAreaAndBackLeavesEditingThenCloses() throws Exception {
        ConversationDialog chat = open();
        chat.editButton.performClick();
        assertEquals(View.GONE, chat.sendLayout.getVisibility());
        assertEquals(View.INVISIBLE, chat.backButton.getVisibility());

        chat.backButton.performClick();
        assertFalse(chat.isEditing);
        assertEquals(View.VISIBLE, chat.sendLayout.getVisibility());
        chat.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.isAdded());
    }

    @Test
    public void goToBottomHidesItselfAndAddOffersTheLibraryOrTheCamera() throws Exception {
        ConversationDialog chat = open();
        chat.goToBottomParentLayout.setVisibility(View.VISIBLE);
        chat.goToBottomParentLayout.performClick();
        assertEquals(View.GONE, chat.goToBottomParentLayout.getVisibility());

        chat.addButton.performClick();
        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(com.tripmasters.guides.R.string.chat_photo_library),
                options.getListView().getAdapter().getItem(0).toString());
        assertEquals(2, options.getListView().getAdapter().getCount());
    }
}
