package app.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.ThreadIdUtils;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import data.QueryLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewmodels.ThreadLiveData;

@RunWith(RobolectricTestRunner.class)
public class AgentChatThreadTest {
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private final int account = 1000 + new Random().nextInt(1_000_000);

    private static List<String> texts(QuerySnapshot snapshot) {
        List<String> texts = new ArrayList<>();
        for (DocumentSnapshot message : snapshot.getDocuments()) texts.add((String) message.get("text"));
        return texts;
    }

    private QueryLiveData messages(String threadId) {
        Query query = db.collection("apps/tripmasters_guides/account_threads/" + threadId + "/messages")
                .orderBy("createdAt", Query.Direction.ASCENDING);
        QueryLiveData live = new QueryLiveData(query, RuntimeEnvironment.getApplication());
        live.observeForever(value -> { });
        return live;
    }

    @Test
    public void messagesSentOnOneScreenReachTheOtherInOrderAndMarkTheThreadRead() {
        List<Boolean> created = new ArrayList<>();
        AgentChatThread.createAgentChatThread("Agency", account, 7, db, task -> created.add(task.isSuccessful()));
        String threadId = ThreadIdUtils.buildId(account, 7);
        ThreadLiveData thread = new ThreadLiveData(db.document("apps/tripmasters_guides/account_threads/" + threadId), 0);
        thread.observeForever(value -> { });
        QueryLiveData screenA = messages(threadId), screenB = messages(threadId);

        ChatMessage later = new ChatMessage();
        later.createdAt = new Date(2000);
        later.text = "second";
        ChatMessage first = new ChatMessage();
        first.createdAt = new Date(1000);
        first.text = "first";
        String path = "apps/tripmasters_guides/account_threads/" + threadId + "/messages";
        db.collection(path).add(later);
        String lastId = db.collection(path).add(first).getResult().getId();
        AgentChatThread.updateLastCreatedMessage(lastId, account, threadId);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), created);
        assertEquals(List.of("first", "second"), texts(screenA.getValue()));
        assertEquals(List.of("first", "second"), texts(screenB.getValue()));
        AgentChatThread agentThread = (AgentChatThread) thread.getValue();
        assertEquals("Agency", agentThread.displayName);
        assertEquals(7, agentThread.groupId);
        assertEquals(String.valueOf(account), agentThread.userId);
        assertEquals(lastId, agentThread.getLastCreatedMessage());
        assertEquals(lastId, agentThread.getLastReadMessageId(account));

        AgentChatThread.updateReadStatus(threadId, account + 1, false, "seen");
        AgentChatThread.deletePicture(threadId, lastId);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("seen", ((AgentChatThread) thread.getValue()).getLastReadMessageId(account + 1));
        assertEquals(List.of("second"), texts(screenB.getValue()));
    }

    @Test
    public void likesOfAnAgentThreadAreCountedPerMessage() {
        String threadId = ThreadIdUtils.buildId(account, 8);
        AgentChatThread.createAgentChatThread("Agency", account, 8, db, task -> { });
        String path = "apps/tripmasters_guides/account_threads/" + threadId + "/messages";
        String msg = db.collection(path).add(new ChatMessage()).getResult().getId();

        AgentChatThread.updateLikesCount(false, threadId, msg, account);
        AgentChatThread.updateUploadStatus(threadId, msg);
        shadowOf(Looper.getMainLooper()).idle();

        QuerySnapshot snapshot = db.collection(path).get().getResult();
        assertEquals(1L, snapshot.getDocuments().get(0).get("likesCount"));
        assertEquals(1L, ((Number) snapshot.getDocuments().get(0).get("uploaded")).longValue());
        DocumentSnapshot threadDoc = db.collection("apps/tripmasters_guides/account_threads")
                .whereEqualTo("groupId", 8).whereEqualTo("userId", String.valueOf(account)).get().getResult().getDocuments().get(0);
        assertTrue(threadDoc.toObject(AgentChatThread.class).getLikes(account).get(msg));
    }
}
