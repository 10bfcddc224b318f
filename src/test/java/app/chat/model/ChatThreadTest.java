package app.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatThreadTest {
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private DocumentSnapshot read(String path) {
        shadowOf(Looper.getMainLooper()).idle();
        DocumentSnapshot[] snapshot = new DocumentSnapshot[1];
        db.document(path).addSnapshotListener((value, error) -> snapshot[0] = value).remove();
        return snapshot[0];
    }

    private String newUser() {
        String id = unique();
        db.collection("apps/tripmasters_guides/users").document(id).set(Collections.singletonMap("name", id));
        return id;
    }

    @Test
    public void createRecordsTheNewThreadOnBothUsers() {
        String from = newUser(), to = newUser();
        List<Task<DocumentReference>> done = new ArrayList<>();

        ChatThread.createChatThread(from, to, "v1", db, done::add);
        shadowOf(Looper.getMainLooper()).idle();

        String threadId = done.get(0).getResult().getId();
        ChatThread thread = read("apps/tripmasters_guides/threads/" + threadId).toObject(ChatThread.class);
        assertEquals("v1", thread.voyageID);
        assertFalse(thread.wall);
        assertEquals(to, thread.getSecondUserId(from));
        assertEquals(1L, read("apps/tripmasters_guides/users/" + from).get("threads.v1." + threadId));
        assertEquals(1L, read("apps/tripmasters_guides/users/" + to).get("threads.v1." + threadId));
    }

    @Test
    public void aMissingUserLeavesBothUsersUnchangedAndReportsTheFailure() {
        String from = newUser(), missing = unique();
        List<Task<DocumentReference>> done = new ArrayList<>();

        ChatThread.createChatThread(from, missing, "v2", db, done::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(done.get(0).isSuccessful());
        assertNull(read("apps/tripmasters_guides/users/" + from).get("threads"));
        assertFalse(read("apps/tripmasters_guides/users/" + missing).exists());
    }

    @Test
    public void aLikeMarksTheUserAndCountsOnceAndUnlikeTakesItBack() {
        String threadId = unique();
        db.document("apps/tripmasters_guides/threads/" + threadId).set(new ChatThread());
        String msg = db.collection("apps/tripmasters_guides/threads/" + threadId + "/messages")
                .add(new ChatMessage()).getResult().getId();
        String msgPath = "apps/tripmasters_guides/threads/" + threadId + "/messages/" + msg;

        ChatThread.updateLikesCount(false, threadId, msg, 42);
        ChatThread.updateLikesCount(false, threadId, msg, 43);
        ChatThread.updateLikesCount(true, threadId, msg, 43);

        ChatThread thread = read("apps/tripmasters_guides/threads/" + threadId).toObject(ChatThread.class);
        assertEquals(true, thread.getLikes(42).get(msg));
        assertEquals(false, thread.getLikes(43).get(msg));
        assertEquals(1L, read(msgPath).get("likesCount"));

        ChatThread.updateUploadStatus(threadId, msg);
        assertEquals(1, ((Number) read(msgPath).get("uploaded")).intValue());
        ChatThread.deletePicture(threadId, msg);
        assertFalse(read(msgPath).exists());
    }

    @Test
    public void readMarkersFollowTheLastMessage() {
        String threadId = unique();
        String path = "apps/tripmasters_guides/threads/" + threadId;
        db.document(path).set(new ChatThread());

        ChatThread.updateLastCreatedMessage("m1", 42, threadId);
        ChatThread.updateReadStatus(threadId, 43, false, "m0");
        ChatThread thread = read(path).toObject(ChatThread.class);
        assertEquals("m1", thread.getLastCreatedMessage());
        assertEquals("m1", thread.getLastReadMessageId(42));
        assertEquals("m0", thread.getLastReadMessageId(43));

        ChatThread.updateReadStatus(threadId, 43, true, "m2");
        ChatThread.updateWallLastReadCreatedMessage("m2", 42, threadId);
        thread = read(path).toObject(ChatThread.class);
        assertEquals("m2", thread.getLastCreatedMessage());
        assertEquals("m2", thread.getLastReadMessageId(42));
    }

    @Test
    public void readStatusOfAMissingThreadFails() {
        assertFalse(ChatThread.updateReadStatus(unique(), 42, true, "m1").isSuccessful());
    }

    @Test
    public void onlyActiveOtherUsersAreListed() {
        ChatThread thread = new ChatThread();
        thread.users = new java.util.LinkedHashMap<>();
        thread.users.put("42", Collections.singletonMap("active", true));
        thread.users.put("43", Collections.singletonMap("active", false));
        thread.users.put("44", Collections.singletonMap("active", true));

        assertEquals(Collections.singletonList("44"), thread.toFilteredUser(42));
        assertTrue(thread.toFilteredUser(0).isEmpty());
        assertEquals("44", thread.getSecondUserId("42"));
        assertNull(new ChatThread().getSecondUserId("42"));
    }
}
