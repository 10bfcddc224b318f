/*
 * Models a two-person chat thread stored under apps/tripmasters_guides/threads and issues the
 * Firestore writes that change it or its messages. Creation adds the thread document, then records
 * its id in both users' documents under threads.<voyageID>.<threadId>, and reports the combined
 * outcome to one listener. The users map ties participant keys to per-user maps, which are read
 * for "active", "lastReadMessage" and "likes". The other static methods update single documents by
 * path through FirebaseFirestore.getInstance(). A like takes two ordered writes: the user's flag
 * on the thread, then likesCount on the message.
 */
package app.chat.model;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import keys.KeyBuilder;
import textutils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Public fields and the no-argument constructor let Firestore convert between documents and
 * instances; add() in createChatThread serializes one this way.
 */
public class ChatThread  {

    public String lastCreatedMessage = "";
    public String voyageID = "";
    public boolean wall;
    public Date lastUpdated;
    public String displayName = "";
    public Map<String, Map<String, Object>> users;

    /**
     * Two steps. add() creates the thread under a generated id, then one batch records that id in
     * both users' documents. On success, the listener runs only after the batch finishes and
     * receives the add task, or a failed task when the batch fails; if add() fails, it receives
     * the failed add task.
     */
    public static void createChatThread(String fromUser, String toUser,
                                        String voyageID, FirebaseFirestore db,
                                        OnCompleteListener<DocumentReference> listener)
    {
        ChatThread chatThread = createUserThread(fromUser,toUser,voyageID);
        // add() lets Firestore generate the document id, so two calls for the same pair of users
        // create two separate threads.
        Task<DocumentReference> threadTask = db.collection("apps/tripmasters_guides/threads").add(chatThread);
        threadTask.addOnCompleteListener(task -> onThreadCreated(db, fromUser, chatThread, toUser, listener, task));
    }

    public static HashMap<String, ChatThread> clone(HashMap<String, ChatThread> source)
    {
        // A null source gives an empty map, never null.
        if (source == null) return new HashMap<>();
        HashMap<String, ChatThread> newMap = new HashMap<>(source.size());
        // This is a shallow copy: both maps share the ChatThread instances, and only the key sets
        // are independent.
        newMap.putAll(source);
        return newMap;
    }

    public ChatThread(String lastCreatedMessage,Date lastUpdated,
                      String voyageID,String displayName,boolean wall,Map<String,
            Map<String, Object>> users) {
        this.lastCreatedMessage = lastCreatedMessage;
        this.lastUpdated = lastUpdated;
        this.users = users;
        this.voyageID = voyageID;
        this.displayName = displayName;
        this.wall = wall;
    }

    private static ChatThread createUserThread(String userId,String otherId,String voyageID)
    {
        ChatThread thread = new ChatThread();
        thread.lastUpdated = new Date();
        thread.users = new HashMap<>();
        Map<String,Object> userView = new HashMap<>();
        userView.put("active", true);
        // Both participants start with "active" true. If userId equals otherId, the second put
        // replaces the first and the thread holds a single user.
        thread.users.put(userId, userView);
        Map<String,Object> otherView = new HashMap<>();
        otherView.put("active", true);
        thread.users.put(otherId, otherView);
        thread.voyageID = voyageID;
        // wall starts false and displayName keeps its "" default; setWall, setDisplayName or the
        // all-arguments constructor change them.
        thread.wall = false;
        return thread;
    }

    @Override
    public ChatThread clone()
    {
       // The copy shares the users map and the Date object with this instance.
       return new ChatThread(lastCreatedMessage, lastUpdated, voyageID,displayName,wall, users);
    }

    /**
     * Firestore's object mapping needs this public no-argument constructor to rebuild instances
     * from documents.
     */
    public ChatThread() {
    }

    public String getLastCreatedMessage() {
        return lastCreatedMessage;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public Map<String, Map<String, Object>> getUsers() {
        return users;
    }

    public ArrayList<String> toFilteredUser(int accountId){
        ArrayList<String> agenIds = new ArrayList<>();
        // A missing users map or an accountId of zero or less yields an empty list, not null.
        if (users != null && accountId > 0) {
            for (Map.Entry<String, Map<String, Object>> entry : users.entrySet()) {
                String userId = entry.getKey();
                // The caller's own entry is skipped by numeric comparison. For example, accountId
                // 42 skips key "42" and keeps the active "7" from {"42", "7"}.
                if (StringUtils.toInt(userId) == accountId)
                    continue;
                Map<String, Object> userView = entry.getValue();
                // noinspection ConstantConditions
                if (!StringUtils.isTrue(userView.get("active")))
                    continue;
                // Only entries whose "active" passes StringUtils.isTrue are added, in the map's
                // iteration order.
                agenIds.add(userId);
            }

        }
        return agenIds;
    }


    public void setLastCreatedMessage(String lastCreatedMessage)
    {
        this.lastCreatedMessage = lastCreatedMessage;
    }

    public void setLastUpdated(Date lastUpdated)
    {
        this.lastUpdated = lastUpdated;
    }

    public void setUsers(Map<String, Map<String, Object>> users)
    {
        this.users = users;
    }

    public String getVoyageID() {
        return voyageID;
    }

    public void setVoyageID(String voyageID) {
        this.voyageID = voyageID;
    }

    public boolean isWall() {
        return wall;
    }

    public String getSecondUserId(String agenId)
    {
        // Returns the first active key, in iteration order, that differs from agenId ignoring
        // case, or null when none exists or users is null.
        if (users != null) {
            for (Map.Entry<String, Map<String, Object>> userMap: users.entrySet()) {
                String userId = userMap.getKey();
                if (userId.equalsIgnoreCase(agenId))
                    continue;
                Map<String, Object> map = userMap.getValue();
                boolean active = StringUtils.isTrue(map.get("active"));
                if (!active)
                    continue;
                return userId;
            }
        }
        return null;
    }


    public String getLastReadMessageId(int accountId)
    {
        if (users != null) {
            // Keys are the account id as a decimal string, e.g. accountId 42 looks up "42".
            Map<String, Object> accountMap = users.get("" + accountId);
            if (accountMap != null) {
                Object msgId = accountMap.get("lastReadMessage");
                return StringUtils.asString(msgId);
            }
        }
        return null;
    }

    public void setWall(boolean wall) {
        this.wall = wall;
    }

    public Map<String, Boolean> getLikes(int accountId)
    {
        // Returns the stored "likes" map itself, keyed by message id, or null when any level is
        // missing; the unchecked cast does not verify Boolean values.
        if (users != null) {
            Map<String, Object> userMap = users.get("" + accountId);
            if (userMap != null) {
                Object likes = userMap.get("likes");
                if (likes instanceof Map) {
                    return (Map<String, Boolean>) likes;
                }
            }
        }
        return null;
    }

    /**
     * Two separate writes. The user's entry becomes !liked, then likesCount moves by -1 if liked
     * was true, else by +1. The count update runs only if the first write succeeds.
     */
    public static void updateLikesCount(boolean liked, String threadId, String messageId, int accountId)
    {
        Task<Void> userTask = updateUserLike(!liked,messageId, accountId,threadId);
        // The count write's task is dropped and nothing is returned, so callers learn the outcome
        // of neither write.
        userTask.addOnCompleteListener(task -> applyLikesCountUpdate(liked, threadId, messageId, task));
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    // private ------------------------------------------------------------------------------------

    private static void onThreadCreated(FirebaseFirestore db,
                                        String fromUser, ChatThread chatThread,String toUser,
                                        OnCompleteListener<DocumentReference> listener,
                                        Task<DocumentReference> createTask)
    {
        // If add() fails, nothing further runs and the listener receives the failed add task.
        if (createTask.isSuccessful()) {
            // getResult() is read only after the isSuccessful check, since on a failed task it
            // would throw.
            String threadId = createTask.getResult().getId();
            WriteBatch batch = db.batch();
            DocumentReference documentReference = db.collection("apps/tripmasters_guides/users").document(fromUser);
            // Both users get the same nested field. For example, voyageID "v1" and threadId "abc"
            // give threads.v1.abc = 1.
            String field = KeyBuilder.join("threads.",chatThread.voyageID, ".", threadId);
            // batch.update requires each user document to exist. If either is missing, the whole
            // commit fails and neither user document changes, but the thread document from add()
            // remains.
            batch.update(documentReference, field, 1);
            documentReference = db.collection("apps/tripmasters_guides/users").document(toUser);
            batch.update(documentReference, field, 1);
            Task<Void> batchTask = batch.commit();
            // With a null listener the batch still commits; only the notification is skipped.
            if (listener != null) {
                batchTask.addOnCompleteListener(task -> notifyCompletion(listener, createTask, task));
            }
        } else if (listener != null) {
            listener.onComplete(createTask);
        }
    }

    private static void notifyCompletion(OnCompleteListener<DocumentReference> listener,
                                  Task<DocumentReference> createTask,
                                  Task<Void> task)
    {
        // A failed batch reaches the listener as a failed task with the batch's error.
        listener.onComplete(task.isSuccessful() ? createTask : Tasks.forException(task.getException()));
    }


    // likes
    public static Task<Void> deletePicture(String threadId,String messageId)
    {
        // Deletes only the message document; thread fields and users likes entries that refer to
        // it are left unchanged.
        String path = String.format("apps/tripmasters_guides/threads/%s/messages/%s",threadId,messageId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        return db.document(path).delete();
    }

    private static void applyLikesCountUpdate(boolean liked,String threadId,String messageId,Task<Void> task)
    {
        if (!task.isSuccessful()) return;
        Map<String,Object> data = new HashMap<>();
        // FieldValue.increment is applied on the server, so concurrent toggles from different
        // clients add up.
        data.put("likesCount", FieldValue.increment(liked?-1L:1L));
        String path = String.format("apps/tripmasters_guides/threads/%s/messages/%s",threadId,messageId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The update task is not kept, so a failure here, such as a missing message document, goes
        // unreported.
        db.document(path).update(data);
    }

    public static Task<Void> updateUserLike(boolean liked, String messageId, int accountId,String threadId)
    {
        Map<String,Object> data = new HashMap<>();
        String field = KeyBuilder.join("users.",
                com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(accountId, ""), ".likes.", messageId);
        data.put(field, liked);
        String path = String.format("apps/tripmasters_guides/threads/%s",threadId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        return db.document(path).update(data);
    }

    public static Task<Void> updateUploadStatus(String threadId,String messageId)
    {
        Map<String,Object> data = new HashMap<>();
        // Marks the message uploaded with the integer 1; update() fails when the message document
        // does not exist.
        data.put("uploaded", 1);
        String path = String.format("apps/tripmasters_guides/threads/%s/messages/%s",threadId,messageId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        return db.document(path).update(data);
    }


    public static Task<Void> updateLastCreatedMessage(String messageId,int accountId,String threadId)
    {
        Map<String,Object> data = new HashMap<>();
        data.put("lastCreatedMessage", messageId);
        data.put("lastUpdated", new Date());
        // The key is built from the plain accountId (e.g. users.42.lastReadMessage), unlike
        // updateReadStatus and updateWallLastReadCreatedMessage, which use StringJoins.withSuffix.
        String userView = "users." + accountId + ".lastReadMessage";
        // One update moves lastCreatedMessage, lastUpdated and this account's read marker
        // together; lastUpdated uses the device clock.
        data.put(userView, messageId);
        String path = String.format("apps/tripmasters_guides/threads/%s",threadId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        return db.document(path).update(data);
    }

    // lastCreatedMessage
    public static Task<Void> updateReadStatus(String threadId, int accountId,boolean lastCreatedMessage,
                                              String messageId)
    {
        Map<String,Object> data = new HashMap<>();
        data.put("lastUpdated", new Date());
        // lastCreatedMessage is written only when the flag is true; lastUpdated and the read
        // marker are written on every call.
        if (lastCreatedMessage) {
            data.put("lastCreatedMessage", messageId);
        }
        data.put("users." + com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(accountId, "")
                + ".lastReadMessage", messageId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String path = String.format("apps/tripmasters_guides/threads/%s",threadId);
        return db.document(path).update(data);
    }

    public static Task<Void> updateWallLastReadCreatedMessage(String messageId, int accountId,
                                                              String threadId)
    {
        Map<String,Object> data = new HashMap<>();
        // Writes only the read marker and leaves lastUpdated and lastCreatedMessage unchanged,
        // unlike updateReadStatus.
        data.put("users." + com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(accountId, "")
                + ".lastReadMessage", messageId);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String path = String.format("apps/tripmasters_guides/threads/%s",threadId);
        return db.document(path).update(data);
    }

}
