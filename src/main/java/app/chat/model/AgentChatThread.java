/*
 * Models one chat thread document under apps/tripmasters_guides/account_threads and issues the
 * Firestore writes that change it or its messages. Instances carry the document's fields. The
 * users map ties each participant key to a per-user map, which is read for "active",
 * "lastReadMessage" and "likes". Most static methods update a single document by path through
 * FirebaseFirestore.getInstance(); createAgentChatThread instead takes the database from its
 * caller. A like takes two ordered writes: the user's flag on the thread document, then likesCount
 * on the message document.
 */
package app.chat.model;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;

import app.api.ThreadIdUtils;
import keys.KeyBuilder;
import textutils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Public fields and the no-argument constructor let Firestore map documents to and from this
 * class; set() in createAgentChatThread serializes an instance this way.
 */
public class AgentChatThread  {

    public String lastCreatedMessage = "";
    public Date lastUpdated;
    public String displayName = "";
    public int groupId;
    public Map<String, Map<String, Object>> users;
    public String userId;


    public static void createAgentChatThread(String displayName, int accountId, int groupId,
                                              com.google.firebase.firestore.FirebaseFirestore db,
                                              OnCompleteListener<Void> listener)
    {
        // The document id comes from ThreadIdUtils.buildId on the same accountId and groupId, and
        // set() replaces whatever document already has that id instead of merging into it.
        AgentChatThread chatThread = createAgentChatThread(displayName,accountId,groupId);
        String threadId = ThreadIdUtils.buildId(accountId,groupId);
        Task<Void> threadTask = db.collection("apps/tripmasters_guides/account_threads")
                .document(threadId).set(chatThread);
        // The listener receives the set() task unchanged, so a failed write shows up through
        // task.isSuccessful() and is not thrown here.
        threadTask.addOnCompleteListener(listener);
    }

    public static HashMap<String, AgentChatThread> clone(HashMap<String, AgentChatThread> source)
    {
        // A null source gives an empty map, never null.
        if (source == null) return new HashMap<>();
        HashMap<String, AgentChatThread> newMap = new HashMap<>(source.size());
        // This is a shallow copy: both maps hold the same AgentChatThread instances, so only
        // adding or removing keys is independent.
        newMap.putAll(source);
        return newMap;
    }

    public AgentChatThread(String lastCreatedMessage, Date lastUpdated, String userId,int groupId,Map<String,
            Map<String, Object>> users) {
        this.lastCreatedMessage = lastCreatedMessage;
        this.lastUpdated = lastUpdated;
        this.users = users;
        this.userId = userId;
        this.groupId = groupId;
    }

    private static AgentChatThread createAgentChatThread(String displayName,int accountId,int groupId)
    {
        // users starts empty, so toFilteredUser, getSecondUserId and the other per-user readers
        // find nobody until user entries are added; lastCreatedMessage keeps its "" default.
        AgentChatThread thread = new AgentChatThread();
        thread.displayName = displayName;
        thread.lastUpdated = new Date();
        thread.users = new HashMap<>();
        // userId comes from StringJoins.withSuffix with an empty suffix, the same call that
        // updateUserLike and updateReadStatus use to build their users keys.
        thread.userId = com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(accountId, "");
        thread.groupId = groupId;
        return thread;
    }

    @Override
    public AgentChatThread clone()
    {
        // The copy shares the users map and the Date object with this instance, so changing a
        // nested user map or the date through one shows in the other.
        return new AgentChatThread(lastCreatedMessage, lastUpdated, userId, groupId,users);
    }

    /**
     * Firestore's object mapping needs this public no-argument constructor to rebuild instances
     * from documents.
     */
    public AgentChatThread() {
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
                // The caller's own entry is skipped by numeric comparison. For example, users
                // {"42": active, "7": active, "9": inactive} with accountId 42 gives ["7"].
                if (StringUtils.toInt(userId) == accountId)
                    continue;
                // Entries whose "active" value StringUtils.isTrue rejects are left out, so the
                // list holds only the other active users, in the map's iteration order.
                Map<String, Object> userView = entry.getValue();
                // noinspection ConstantConditions
                if (!StringUtils.isTrue(userView.get("active")))
                    continue;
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

    public String getSecondUserId(String agenId)
    {
        // Returns the first active key, in the map's iteration order, that differs from agenId
        // ignoring case. With several such users, the one returned depends on that order; null
        // when users is null or no other active user exists.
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
            // Keys are the account id as a decimal string, so accountId 42 looks up "42"; a
            // missing user entry gives null.
            Map<String, Object> accountMap = users.get("" + accountId);
            if (accountMap != null) {
                Object msgId = accountMap.get("lastReadMessage");
                return StringUtils.asString(msgId);
            }
        }
        return null;
    }

    // pouce up les message photo = message ID
    public Map<String, Boolean> getLikes(int accountId)
    {
        // Returns the stored "likes" map itself, keyed by message id, or null when users, the user
        // entry or a map-valued "likes" is missing. The cast is unchecked, so values are not
        // verified to be Boolean.
        if (users != null) {
            Map<String, Object> userMap = users.get("" + accountId);
            if (userMap != null) {
                Object likes = userMap.get("likes");
                if (likes instanceof Map) {
                    return (Map<String, Boolean>)likes;
                }
            }
        }
        return null;
    }

    /**
     * This is two separate writes, not atomic. First the user's like entry is set to !liked, where
     * liked is the state before the toggle. Then likesCount moves by -1 if liked was true, else by
     * +1. applyLikesUpdate moves the count only if the first write succeeded.
     */
    public static void updateLikesCount(boolean liked, String threadId, String messageId, int accountId)
    {
        Task<Void> userTask = updateUserLike(!liked,messageId, accountId,threadId);
        // The method returns nothing and the count write's task is dropped, so callers learn the
        // outcome of neither write.
        userTask.addOnCompleteListener(task -> applyLikesUpdate(liked, threadId, messageId, task));
    }

    public static Task<Void> deletePicture(String threadId,String messageId)
    {
        String path = String.format("apps/tripmasters_guides/account_threads/%s/messages/%s",threadId,messageId);
        com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
        // Deletes only the message document; the thread's lastCreatedMessage and any users likes
        // entry for this message stay as they are.
        return db.document(path).delete();
    }

    private static void applyLikesUpdate(boolean liked,String threadId,String messageId,Task<Void> task)
    {
        if (!task.isSuccessful()) return;
        Map<String,Object> data = new HashMap<>();
        // FieldValue.increment is applied on the server, so toggles from different clients add up
        // instead of overwriting each other.
        data.put("likesCount", FieldValue.increment(liked?-1L:1L));
        String path = String.format("apps/tripmasters_guides/account_threads/%s/messages/%s",threadId,messageId);
        com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
        // update() fails if the message document is missing, and the returned task is not kept, so
        // such a failure goes unreported.
        db.document(path).update(data);
    }

    public static Task<Void> updateUserLike(boolean liked, String messageId, int accountId,String threadId)
    {
        Map<String,Object> data = new HashMap<>();
        // The dotted key addresses one nested field, users.<key>.likes.<messageId>, so update()
        // changes that single flag and keeps the rest of the user's map; a messageId containing
        // dots would split into further levels.
        String field = KeyBuilder.join("users.",
                com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(accountId, ""), ".likes.", messageId);
        data.put(field, liked);
        String path = String.format("apps/tripmasters_guides/account_threads/%s",threadId);
        com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
        return db.document(path).update(data);
    }

    public static Task<Void> updateUploadStatus(String threadId,String messageId)
    {
        Map<String,Object> data = new HashMap<>();
        // Marks the message uploaded with the integer 1; update() fails when the message document
        // does not exist.
        data.put("uploaded", 1);
        String path = String.format("apps/tripmasters_guides/account_threads/%s/messages/%s",threadId,messageId);
        com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
        return db.document(path).update(data);
    }

    public static Task<Void> updateLastCreatedMessage(String messageId,int accountId,String threadId)
    {
        Map<String,Object> data = new HashMap<>();
        data.put("lastCreatedMessage", messageId);
        // lastUpdated takes the device clock, not a server timestamp.
        data.put("lastUpdated", new Date());
        // This key uses the plain accountId (e.g. 42 gives users.42.lastReadMessage), whereas
        // updateReadStatus builds the key through StringJoins.withSuffix.
        String userView = "users." + accountId + ".lastReadMessage";
        // All three fields go in one update, so the new last message and this account's read
        // marker change together.
        data.put(userView, messageId);
        String path = String.format("apps/tripmasters_guides/account_threads/%s",threadId);
        com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
        return db.document(path).update(data);
    }


    // lastCreatedMessage+lastReadMessage
    public static Task<Void> updateReadStatus(String threadId, int accountId,boolean lastCreatedMessage,
                                              String messageId)
    {
        Map<String,Object> data = new HashMap<>();
        data.put("lastUpdated", new Date());
        // lastCreatedMessage is written only when the flag is true; lastUpdated and the read
        // marker are written every time.
        if (lastCreatedMessage) {
            data.put("lastCreatedMessage", messageId);
        }
        data.put("users." + com.google.android.gms.internal.firebase_auth_api.StringJoins.withSuffix(accountId, "")
                + ".lastReadMessage", messageId);
        com.google.firebase.firestore.FirebaseFirestore db = com.google.firebase.firestore.FirebaseFirestore.getInstance();
        String path = String.format("apps/tripmasters_guides/account_threads/%s",threadId);
        return db.document(path).update(data);
    }
}
